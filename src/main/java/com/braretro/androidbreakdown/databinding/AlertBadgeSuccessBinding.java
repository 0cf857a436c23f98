/*
 * Binds the alert_badge_success layout: a LinearLayout root holding an OK button, a bullet image,
 * a completed-state container and two text views. inflate passes the new root to bind, which looks
 * up the five children in declaration order and stops at the first one absent. Only a view tree
 * containing all five ids, under a LinearLayout root, yields a binding.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class AlertBadgeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgBullet;

  @NonNull
  public final RelativeLayout rlCompleted;

  @NonNull
  public final TextView txtBadgeCompleted;

  @NonNull
  public final TextView txtDesc;

  private AlertBadgeSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView imgBullet, @NonNull RelativeLayout rlCompleted,
      @NonNull TextView txtBadgeCompleted, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imgBullet = imgBullet;
    this.rlCompleted = rlCompleted;
    this.txtBadgeCompleted = txtBadgeCompleted;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBadgeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBadgeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that, with attachToParent true, the view can be added to
    // parent by hand; that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.alert_badge_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBadgeSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For example, if btn_ok and img_bullet are found but rl_completed is not, the third break
    // fires and the exception names rl_completed; txt_badge_completed and txt_desc are never
    // looked up.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img_bullet;
      ImageView imgBullet = rootView.findViewById(id);
      if (imgBullet == null) {
        break missingId;
      }

      id = R.id.rl_completed;
      RelativeLayout rlCompleted = rootView.findViewById(id);
      if (rlCompleted == null) {
        break missingId;
      }

      id = R.id.txt_badge_completed;
      TextView txtBadgeCompleted = rootView.findViewById(id);
      if (txtBadgeCompleted == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is what lets every public
      // field be NonNull.
      return new AlertBadgeSuccessBinding((LinearLayout) rootView, btnOk, imgBullet, rlCompleted,
          txtBadgeCompleted, txtDesc);
    }
    // getResourceName throws Resources.NotFoundException instead if id has no name in the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
