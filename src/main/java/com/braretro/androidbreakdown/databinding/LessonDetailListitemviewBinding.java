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
 * A view binding class for the view {@code res/layout/lesson_detail_listitemview.xml}.
 */
public final class LessonDetailListitemviewBinding implements ViewBinding {
  /**
   * The backing view for this ViewBinding. It can be accessed via {@link #getRoot}.
   */
  @NonNull
  private final TextView rootView;

  /**
   * @param rootView The backing view for this ViewBinding.
   */
  private LessonDetailListitemviewBinding(@NonNull TextView rootView) {
    // This constructor needs no null check, because bind rejects a null root before calling it.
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
  public static LessonDetailListitemviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView's layout_ attributes do not become layout params. The container
    // that later adds it applies its own.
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
  public static LessonDetailListitemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it returns the TextView itself and not the parent.
    View root = inflater.inflate(R.layout.lesson_detail_listitemview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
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
  public static LessonDetailListitemviewBinding bind(@NonNull View rootView) {
    // The annotation is only a hint, so a null root is caught here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is this one TextView, so bind needs no lookups. A root of another type
    // throws ClassCastException.
    return new LessonDetailListitemviewBinding((TextView) rootView);
  }
}
