package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

/**
 * A view binding class for the view {@code res/layout/lesson_detail_quiz_question.xml}.
 */
public final class LessonDetailQuizQuestionBinding implements ViewBinding {
  /**
   * The backing view for this ViewBinding. It can be accessed via {@link #getRoot}.
   */
  @NonNull
  private final TextView rootView;

  /**
   * @param rootView The backing view for this ViewBinding.
   */
  private LessonDetailQuizQuestionBinding(@NonNull TextView rootView) {
    // No null check is needed here, because bind has already rejected a null root.
    this.rootView = rootView;
  }

  /**
   * The backing view for this ViewBinding.
   *
   * @return the {@link TextView} instance for this view.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this view binding from a
   * {@link android.view.LayoutInflater}
   *
   * @param inflater The LayoutInflater for inflating a view to be bound.
   * @return The new view binding instance.
   */
  @NonNull
  public static LessonDetailQuizQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied as layout params until
    // some container adds the view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding inside the {@code parent} ViewGroup.
   *
   * <p>
   * If {@code attachToParent} is true, the inflated view will be attached to the
   * {@code parent} ViewGroup.
   *
   * @param inflater The LayoutInflater for inflating a view to be bound.
   * @param parent The parent ViewGroup for the inflated view.
   * @param attachToParent Whether the inflated view should be attached to the {@code parent}
   *     ViewGroup.
   * @return The new view binding instance.
   */
  @NonNull
  public static LessonDetailQuizQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this TextView rather than the parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.lesson_detail_quiz_question, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of this view binding.
   *
   * @param rootView The root view to bind to the new ViewBinding object.
   * @return A new instance of this ViewBinding class.
   */
  @NonNull
  public static LessonDetailQuizQuestionBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null argument at run time, so the check is made here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout consists of this single TextView, so binding is only a cast. Any other root type
    // throws ClassCastException.
    return new LessonDetailQuizQuestionBinding((TextView) rootView);
  }
}
