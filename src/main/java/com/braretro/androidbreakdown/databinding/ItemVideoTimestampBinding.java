/*
 * Binds the card-rooted layout item_video_timestamp, giving typed access to its two text views
 * txtTimestamp and txtTimestampDetails. Both inflate overloads lead to bind, which finds the two
 * views under the root and either builds the binding or throws naming the missing id.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.braretro.androidbreakdown.R;

public final class ItemVideoTimestampBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView txtTimestamp;

  @NonNull
  public final TextView txtTimestampDetails;

  private ItemVideoTimestampBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView txtTimestamp, @NonNull TextView txtTimestampDetails) {
    this.rootView = rootView;
    this.txtTimestamp = txtTimestamp;
    this.txtTimestampDetails = txtTimestampDetails;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoTimestampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item's own root; attaching is done afterward with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_timestamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoTimestampBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // txt_timestamp is checked first, so if both ids are absent only txt_timestamp is named in
      // the exception.
      id = R.id.txt_timestamp;
      TextView txtTimestamp = rootView.findViewById(id);
      if (txtTimestamp == null) {
        break missingId;
      }

      id = R.id.txt_timestamp_details;
      TextView txtTimestampDetails = rootView.findViewById(id);
      if (txtTimestampDetails == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed and fails with ClassCastException if the
      // root is not a MaterialCardView.
      return new ItemVideoTimestampBinding((MaterialCardView) rootView, txtTimestamp,
          txtTimestampDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
