/*
 * Wraps the view_badge card layout, keeping references to a bullet image, a progress bar,
 * completed and incomplete relative layouts, their two badge texts and a description text. The
 * inflate overloads build the view tree and pass its root to bind, which also works on a view
 * inflated elsewhere. bind resolves all seven children before constructing the object, so a partly
 * matching layout never yields an instance. The first absent ID becomes a NullPointerException
 * instead.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class ViewBadgeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgBullet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlCompleted;

  @NonNull
  public final RelativeLayout rlIncomplete;

  @NonNull
  public final TextView txtBadgeCompleted;

  @NonNull
  public final TextView txtBadgeIncomplete;

  @NonNull
  public final TextView txtDesc;

  private ViewBadgeBinding(@NonNull CardView rootView, @NonNull ImageView imgBullet,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlCompleted,
      @NonNull RelativeLayout rlIncomplete, @NonNull TextView txtBadgeCompleted,
      @NonNull TextView txtBadgeIncomplete, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.imgBullet = imgBullet;
    this.progressBar = progressBar;
    this.rlCompleted = rlCompleted;
    this.rlIncomplete = rlIncomplete;
    this.txtBadgeCompleted = txtBadgeCompleted;
    this.txtBadgeIncomplete = txtBadgeIncomplete;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root rather than the
    // parent, which bind relies on when it casts to CardView; the parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.view_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadgeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the ID just searched. Order only decides which ID is reported when several are absent:
    // with both progressBar and txt_desc absent, the message names progressBar.
    missingId: {
      id = R.id.img_bullet;
      ImageView imgBullet = rootView.findViewById(id);
      if (imgBullet == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_completed;
      RelativeLayout rlCompleted = rootView.findViewById(id);
      if (rlCompleted == null) {
        break missingId;
      }

      id = R.id.rl_incomplete;
      RelativeLayout rlIncomplete = rootView.findViewById(id);
      if (rlIncomplete == null) {
        break missingId;
      }

      id = R.id.txt_badge_completed;
      TextView txtBadgeCompleted = rootView.findViewById(id);
      if (txtBadgeCompleted == null) {
        break missingId;
      }

      id = R.id.txt_badge_incomplete;
      TextView txtBadgeIncomplete = rootView.findViewById(id);
      if (txtBadgeIncomplete == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a CardView or the cast
      // throws ClassCastException.
      return new ViewBadgeBinding((CardView) rootView, imgBullet, progressBar, rlCompleted,
          rlIncomplete, txtBadgeCompleted, txtBadgeIncomplete, txtDesc);
    }
    // getResourceName returns the full package:type/entry form, e.g.
    // "com.braretro.androidbreakdown:id/txt_desc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
