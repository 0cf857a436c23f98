/*
 * Binds the lesson-completion layout to typed view references. inflate creates the tree and
 * delegates to bind, which finds each required child by id, fails on the first one that is
 * missing, and builds the object through the private constructor. One field, constLayout, is not
 * looked up but is the root itself.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class FragmentCompleteLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout constLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView txtLessonName;

  @NonNull
  public final TextView txtSuccess;

  @NonNull
  public final TextView txtUserName;

  private FragmentCompleteLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull ConstraintLayout constLayout,
      @NonNull ImageView imageView2, @NonNull TextView txtLessonName, @NonNull TextView txtSuccess,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.constLayout = constLayout;
    this.imageView2 = imageView2;
    this.txtLessonName = txtLessonName;
    this.txtSuccess = txtSuccess;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the new root. When attachToParent is
    // true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_complete_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteLessonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // No null check is needed because the root itself is used. A root that is not a
      // ConstraintLayout throws ClassCastException here, after btn_close was already found.
      ConstraintLayout constLayout = (ConstraintLayout) rootView;

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.txt_lesson_name;
      TextView txtLessonName = rootView.findViewById(id);
      if (txtLessonName == null) {
        break missingId;
      }

      id = R.id.txt_success;
      TextView txtSuccess = rootView.findViewById(id);
      if (txtSuccess == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      return new FragmentCompleteLessonBinding((ConstraintLayout) rootView, btnClose, constLayout,
          imageView2, txtLessonName, txtSuccess, txtUserName);
    }
    // id still holds the last id tried. For example, if txt_success returned null, the message
    // names txt_success even though txt_user_name was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
