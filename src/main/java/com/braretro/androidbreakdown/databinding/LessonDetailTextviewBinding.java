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
 * A view binding class for the view {@code res/layout/lesson_detail_textview.xml}.
 */
public final class LessonDetailTextviewBinding implements ViewBinding {
  /**
   * The backing view for this ViewBinding. It can be accessed via {@link #getRoot}.
   */
  @NonNull
  private final TextView rootView;

  /**
   * @param rootView The backing view for this ViewBinding.
   */
  private LessonDetailTextviewBinding(@NonNull TextView rootView) {
    // bind performs the null check before calling this constructor, so none is repeated here.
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
  public static LessonDetailTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on this TextView are not applied as layout params.
    // A later container supplies defaults.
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
  public static LessonDetailTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the TextView itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.lesson_detail_textview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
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
  public static LessonDetailTextviewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced when the code runs, so a null root is rejected
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the layout's only view, so bind has nothing to look up. A root of another type
    // throws ClassCastException.
    return new LessonDetailTextviewBinding((TextView) rootView);
  }
}
