/*
 * Binds the item_resume layout: a LinearLayout root containing a CardView card_view and an
 * ImageView img_resume. bind finds both by ID in that order and throws a NullPointerException
 * naming the first one absent. The inflate overloads only create the tree and pass its root to
 * bind.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class ItemResumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by the card_view ID, distinct from the LinearLayout root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgResume;

  private ItemResumeBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgResume) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgResume = imgResume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the LinearLayout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResumeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_resume;
      ImageView imgResume = rootView.findViewById(id);
      if (imgResume == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a wrong root class
      // surfaces here as ClassCastException.
      return new ItemResumeBinding((LinearLayout) rootView, cardView, imgResume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
