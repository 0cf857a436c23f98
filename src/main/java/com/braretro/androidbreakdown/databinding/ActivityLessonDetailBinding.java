/*
 * Holds typed references to the activity_lesson_detail layout, whose root is a ConstraintLayout
 * with six required descendants. The two inflate overloads inflate the layout, optionally add it
 * to a parent, and pass the root to bind. bind finds the children in field order, stops at the
 * first one that is missing and throws with that view's resource name. Each field is final and set
 * once by the private constructor.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;
import com.braretro.androidbreakdown.views.CustomProgressBar;

public final class ActivityLessonDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox chkSound;

  /**
   * Typed as the app's CustomProgressBar, so the view under custom_progress must be that class or
   * a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CustomProgressBar customProgress;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final TextView txtTapToContinue;

  private ActivityLessonDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox chkSound, @NonNull CustomProgressBar customProgress,
      @NonNull ImageView imgClose, @NonNull LinearLayout llControl,
      @NonNull TextView txtTapToContinue) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.chkSound = chkSound;
    this.customProgress = customProgress;
    this.imgClose = imgClose;
    this.llControl = llControl;
    this.txtTapToContinue = txtTapToContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root gets its layout params from it, but inflate still returns
    // the root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_lesson_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonDetailBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to report its resource name.
    int id;
    // If every lookup succeeds the block returns early, so reaching the code after it means id
    // holds the resource that was not found.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.chk_sound;
      CheckBox chkSound = rootView.findViewById(id);
      if (chkSound == null) {
        break missingId;
      }

      id = R.id.custom_progress;
      CustomProgressBar customProgress = rootView.findViewById(id);
      if (customProgress == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = rootView.findViewById(id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.txt_tap_to_continue;
      TextView txtTapToContinue = rootView.findViewById(id);
      if (txtTapToContinue == null) {
        break missingId;
      }

      // Each argument was checked non-null above, which is what makes the @NonNull fields hold; a
      // root that is not a ConstraintLayout fails this cast.
      return new ActivityLessonDetailBinding((ConstraintLayout) rootView, btnNext, chkSound,
          customProgress, imgClose, llControl, txtTapToContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
