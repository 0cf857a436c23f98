/*
 * Wraps the card-rooted layout item_video and gives typed, non-null access to fifteen of its child
 * views, fixed once at construction. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind resolves every child by id under the root and either builds the binding or throws naming
 * the first id it could not find, so any binding that exists holds all fifteen views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.braretro.androidbreakdown.R;

public final class ItemVideoBinding implements ViewBinding {
  /**
   * Root of the bound item, reached only through getRoot and typed as MaterialCardView because
   * bind casts the root to that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnVideoPlay;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView imgChk;

  @NonNull
  public final ImageView imgChk1;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView imgVideo1;

  @NonNull
  public final LinearLayout llExpended;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final TextView txtCoins;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle1;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewLine;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private ItemVideoBinding(@NonNull MaterialCardView rootView, @NonNull Button btnVideoPlay,
      @NonNull ConstraintLayout clMain, @NonNull ImageView imgChk, @NonNull ImageView imgChk1,
      @NonNull ImageView imgVideo, @NonNull ImageView imgVideo1, @NonNull LinearLayout llExpended,
      @NonNull LinearLayout llNormal, @NonNull TextView txtCoins, @NonNull TextView txtDetails,
      @NonNull TextView txtLevel, @NonNull TextView txtTitle, @NonNull TextView txtTitle1,
      @NonNull View viewDivider, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnVideoPlay = btnVideoPlay;
    this.clMain = clMain;
    this.imgChk = imgChk;
    this.imgChk1 = imgChk1;
    this.imgVideo = imgVideo;
    this.imgVideo1 = imgVideo1;
    this.llExpended = llExpended;
    this.llNormal = llNormal;
    this.txtCoins = txtCoins;
    this.txtDetails = txtDetails;
    this.txtLevel = txtLevel;
    this.txtTitle = txtTitle;
    this.txtTitle1 = txtTitle1;
    this.viewDivider = viewDivider;
    this.viewLine = viewLine;
  }

  /**
   * Returns the card passed to bind, with its specific type instead of the plain View the
   * interface declares.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card comes back unattached and without layout parameters from
   * any container.
   */
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false so the parent only supplies layout parameters and
   * inflate returns the item's own root for bind; with true, inflate would return the parent
   * instead. Attaching is then done by hand with addView, so the parent must not be null when
   * attachToParent is true.
   */
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor to the error
    // code below, with id still holding the id that failed.
    missingId: {
      // Lookups run in id-name order, so if both img_chk and txt_title are absent, only img_chk is
      // reported.
      id = R.id.btn_video_play;
      Button btnVideoPlay = rootView.findViewById(id);
      if (btnVideoPlay == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = rootView.findViewById(id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.img_chk;
      ImageView imgChk = rootView.findViewById(id);
      if (imgChk == null) {
        break missingId;
      }

      id = R.id.img_chk1;
      ImageView imgChk1 = rootView.findViewById(id);
      if (imgChk1 == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = rootView.findViewById(id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.img_video1;
      ImageView imgVideo1 = rootView.findViewById(id);
      if (imgVideo1 == null) {
        break missingId;
      }

      id = R.id.ll_expended;
      LinearLayout llExpended = rootView.findViewById(id);
      if (llExpended == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout llNormal = rootView.findViewById(id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.txt_coins;
      TextView txtCoins = rootView.findViewById(id);
      if (txtCoins == null) {
        break missingId;
      }

      id = R.id.txt_details;
      TextView txtDetails = rootView.findViewById(id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txt_level;
      TextView txtLevel = rootView.findViewById(id);
      if (txtLevel == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title1;
      TextView txtTitle1 = rootView.findViewById(id);
      if (txtTitle1 == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast runs only after every child was found and throws ClassCastException if the given
      // root is not a MaterialCardView.
      return new ItemVideoBinding((MaterialCardView) rootView, btnVideoPlay, clMain, imgChk, imgChk1,
          imgVideo, imgVideo1, llExpended, llNormal, txtCoins, txtDetails, txtLevel, txtTitle,
          txtTitle1, viewDivider, viewLine);
    }
    // For a missing txt_coins, getResourceName returns the full name, such as
    // com.braretro.androidbreakdown:id/txt_coins, so the message shows the id in readable form
    // rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
