/*
 * Binds the item_expended_lesson_list layout, whose CardView root holds a Button, an ImageView,
 * five TextViews, an inner ConstraintLayout and a plain View. The inflate overloads build the tree
 * and pass its root to bind. bind resolves nine children by ID in a fixed order and also exposes
 * the root card itself as cardView. The first ID not found stops bind with a NullPointerException
 * naming it, so a partial binding is never returned.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class ItemExpendedLessonListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * The same object as rootView and getRoot; bind takes it by cast, not by ID.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView imgChk;

  @NonNull
  public final TextView txtCoins;

  @NonNull
  public final TextView txtLang;

  @NonNull
  public final TextView txtLessonName;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtVideoPlayed;

  /**
   * Typed as View, so the lookup accepts whatever view class sits at view_line.
   */
  @NonNull
  public final View viewLine;

  private ItemExpendedLessonListBinding(@NonNull CardView rootView, @NonNull Button btnContinue,
      @NonNull CardView cardView, @NonNull ConstraintLayout clMain, @NonNull ImageView imgChk,
      @NonNull TextView txtCoins, @NonNull TextView txtLang, @NonNull TextView txtLessonName,
      @NonNull TextView txtLevel, @NonNull TextView txtVideoPlayed, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardView = cardView;
    this.clMain = clMain;
    this.imgChk = imgChk;
    this.txtCoins = txtCoins;
    this.txtLang = txtLang;
    this.txtLessonName = txtLessonName;
    this.txtLevel = txtLevel;
    this.txtVideoPlayed = txtVideoPlayed;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpendedLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpendedLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the card rather than the parent. A true
    // attachToParent needs a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.item_expended_lesson_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpendedLessonListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps to the end of this block with id still set to the ID being searched,
    // so the message names exactly that view.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      // Set only after btn_continue is confirmed, so a root of the wrong class raises
      // ClassCastException only once that button exists. It is the same reference as the first
      // constructor argument.
      CardView cardView = (CardView) rootView;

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

      id = R.id.txt_coins;
      TextView txtCoins = rootView.findViewById(id);
      if (txtCoins == null) {
        break missingId;
      }

      id = R.id.txt_lang;
      TextView txtLang = rootView.findViewById(id);
      if (txtLang == null) {
        break missingId;
      }

      id = R.id.txt_lesson_name;
      TextView txtLessonName = rootView.findViewById(id);
      if (txtLessonName == null) {
        break missingId;
      }

      id = R.id.txt_level;
      TextView txtLevel = rootView.findViewById(id);
      if (txtLevel == null) {
        break missingId;
      }

      id = R.id.txt_video_played;
      TextView txtVideoPlayed = rootView.findViewById(id);
      if (txtVideoPlayed == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemExpendedLessonListBinding((CardView) rootView, btnContinue, cardView, clMain,
          imgChk, txtCoins, txtLang, txtLessonName, txtLevel, txtVideoPlayed, viewLine);
    }
    // getResourceName gives the full name; for example, the message ends in id/cl_main when that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
