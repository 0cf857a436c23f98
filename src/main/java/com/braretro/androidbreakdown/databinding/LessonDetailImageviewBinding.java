package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

/**
 * A view binding class for the view {@code res/layout/lesson_detail_imageview.xml}.
 */
public final class LessonDetailImageviewBinding implements ViewBinding {
  /**
   * The backing view for this ViewBinding. It can be accessed via {@link #getRoot}.
   */
  @NonNull
  private final ImageView rootView;

  /**
   * @param rootView The backing view for this ViewBinding.
   */
  private LessonDetailImageviewBinding(@NonNull ImageView rootView) {
    // This constructor needs no null check, because bind rejects a null root before calling it.
    this.rootView = rootView;
  }

  /**
   * The backing view for this ViewBinding.
   *
   * @return the {@link ImageView} instance for this view.
   */
  @Override
  @NonNull
  public ImageView getRoot() {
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
  public static LessonDetailImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params. Whatever
    // container adds the view later supplies its own.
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
  public static LessonDetailImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated ImageView, not the parent, is returned and passed
    // to bind.
    View root = inflater.inflate(R.layout.lesson_detail_imageview, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it unguarded.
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
  public static LessonDetailImageviewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected explicitly instead of being
    // wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the ImageView itself, so this binding has no child lookups. Any other
    // root type throws ClassCastException.
    return new LessonDetailImageviewBinding((ImageView) rootView);
  }
}
