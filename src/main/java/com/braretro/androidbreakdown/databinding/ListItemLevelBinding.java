/*
 * Binds list_item_level, a CardView-rooted layout, exposing imgLvl, lblVideos, rlLayout and txtLvl
 * as final typed fields. Each inflate overload creates the views without attaching them,
 * optionally adds them to the parent, and calls bind. bind resolves the four ids in order and
 * throws a NullPointerException naming the first one not found.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class ListItemLevelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgLvl;

  @NonNull
  public final TextView lblVideos;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView txtLvl;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private ListItemLevelBinding(@NonNull CardView rootView, @NonNull ImageView imgLvl,
      @NonNull TextView lblVideos, @NonNull RelativeLayout rlLayout, @NonNull TextView txtLvl) {
    this.rootView = rootView;
    this.imgLvl = imgLvl;
    this.lblVideos = lblVideos;
    this.rlLayout = rlLayout;
    this.txtLvl = txtLvl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the card is returned unattached and without layout parameters from any
   * container.
   */
  @NonNull
  public static ListItemLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps bind working on the card rather than on parent; addView then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLevelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // With img_lvl and txt_lvl both missing, img_lvl is reported because it is checked first.
      id = R.id.img_lvl;
      ImageView imgLvl = rootView.findViewById(id);
      if (imgLvl == null) {
        break missingId;
      }

      id = R.id.lbl_videos;
      TextView lblVideos = rootView.findViewById(id);
      if (lblVideos == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.txt_lvl;
      TextView txtLvl = rootView.findViewById(id);
      if (txtLvl == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a CardView throws ClassCastException only
      // if all four children exist.
      return new ListItemLevelBinding((CardView) rootView, imgLvl, lblVideos, rlLayout, txtLvl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
