/*
 * Wraps the inflated list_item_video layout and keeps direct references to its card root,
 * thumbnail image, relative layout and two text views. Callers can inflate the layout through
 * either inflate overload or pass an already inflated view to bind. Both routes end in bind, which
 * looks up each child by ID and throws if any is absent, so every public field is non-null once an
 * instance exists.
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

public final class ListItemVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView txtExclusive;

  @NonNull
  public final TextView txtTitle;

  private ListItemVideoBinding(@NonNull CardView rootView, @NonNull ImageView imgThumb,
      @NonNull RelativeLayout rlLayout, @NonNull TextView txtExclusive,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgThumb = imgThumb;
    this.rlLayout = rlLayout;
    this.txtExclusive = txtExclusive;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, while attaching is left to the
    // explicit addView below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // absent view in this fixed order. For example, if img_thumb is found but rl_layout is not,
    // the message names rl_layout.
    missingId: {
      id = R.id.img_thumb;
      ImageView imgThumb = rootView.findViewById(id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.txt_exclusive;
      TextView txtExclusive = rootView.findViewById(id);
      if (txtExclusive == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a CardView or this cast
      // throws ClassCastException.
      return new ListItemVideoBinding((CardView) rootView, imgThumb, rlLayout, txtExclusive,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
