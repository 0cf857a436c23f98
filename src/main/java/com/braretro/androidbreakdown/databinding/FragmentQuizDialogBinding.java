/*
 * Provides typed fields for the quiz dialog layout: a next button, a status image, three text
 * views and the LinearLayout root. inflate creates the tree and calls bind, which checks btn_next,
 * img_status, txt_close, txt_msg and txt_status in that order and throws for the first one absent.
 * The root is cast rather than looked up and serves both as getRoot's result and as llCardBg.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class FragmentQuizDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout llCardBg;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtStatus;

  private FragmentQuizDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imgStatus, @NonNull LinearLayout llCardBg, @NonNull TextView txtClose,
      @NonNull TextView txtMsg, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgStatus = imgStatus;
    this.llCardBg = llCardBg;
    this.txtClose = txtClose;
    this.txtMsg = txtMsg;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams; the root is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quiz_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks stop at the first null, so a layout missing both img_status and txt_msg reports only
    // img_status.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      // llCardBg is the root itself, so it cannot be missing; a root of another class throws
      // ClassCastException after btn_next and img_status have already been found.
      LinearLayout llCardBg = (LinearLayout) rootView;

      id = R.id.txt_close;
      TextView txtClose = rootView.findViewById(id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = rootView.findViewById(id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root behind getRoot and once as llCardBg.
      return new FragmentQuizDialogBinding((LinearLayout) rootView, btnNext, imgStatus, llCardBg,
          txtClose, txtMsg, txtStatus);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name
    // matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
