/*
 * Binds the activity_video_dashboard layout: a LinearLayout root holding an ImageView, a
 * RecyclerView and a NestedScrollView, each required. bind finds the three by ID in that order and
 * throws a NullPointerException naming the first one that is absent. inflate builds the layout,
 * optionally adds it to a parent, and calls bind.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class ActivityVideoDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerViewTimestamps;

  /**
   * An androidx NestedScrollView, not the platform ScrollView, so the view under this ID must be
   * that class.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private ActivityVideoDashboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull RecyclerView recyclerViewTimestamps, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.recyclerViewTimestamps = recyclerViewTimestamps;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same whether or not the root was attached, since its lookups search from the
    // root downward.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDashboardBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // Uses the camel-case R.id.recyclerViewTimestamps, a different resource from
      // R.id.recycler_view_timestamps in ActivityBuyCoinsBinding.
      id = R.id.recyclerViewTimestamps;
      RecyclerView recyclerViewTimestamps = rootView.findViewById(id);
      if (recyclerViewTimestamps == null) {
        break missingId;
      }

      // R.id.scrollView is also bound as a ScrollView in ActivityOldVideoDetailBinding; in each
      // binding, the view type in that layout decides whether the cast succeeds.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check and runs only after all three lookups succeed.
      return new ActivityVideoDashboardBinding((LinearLayout) rootView, imgBack,
          recyclerViewTimestamps, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
