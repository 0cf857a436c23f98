/*
 * Holds typed references for the resume list layout: a loading image, a progress bar, a
 * RecyclerView, a swipe hint text view and the RelativeLayout root. Callers get an instance from
 * inflate, which builds the tree and hands it to bind, or from bind directly on a tree inflated
 * elsewhere. bind checks img_loading, progress_bar, recycler_view_timestamps and
 * txt_swipe_for_more in that order and fails on the first missing one with a NullPointerException
 * that names it. The root, cast to RelativeLayout, serves both getRoot and parentRl.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class FragmentResumeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final RelativeLayout parentRl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewTimestamps;

  @NonNull
  public final TextView txtSwipeForMore;

  private FragmentResumeListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLoading, @NonNull RelativeLayout parentRl,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewTimestamps,
      @NonNull TextView txtSwipeForMore) {
    this.rootView = rootView;
    this.imgLoading = imgLoading;
    this.parentRl = parentRl;
    this.progressBar = progressBar;
    this.recyclerViewTimestamps = recyclerViewTimestamps;
    this.txtSwipeForMore = txtSwipeForMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams; attachment is done by hand afterwards, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_resume_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumeListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup results are cast to the declared types on assignment, so a view with the right id but
    // another class throws ClassCastException rather than the missing-id exception.
    missingId: {
      id = R.id.img_loading;
      ImageView imgLoading = rootView.findViewById(id);
      if (imgLoading == null) {
        break missingId;
      }

      // parentRl is the root, not a lookup, so it has no missing-id check; a root of another class
      // throws ClassCastException here.
      RelativeLayout parentRl = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_timestamps;
      RecyclerView recyclerViewTimestamps = rootView.findViewById(id);
      if (recyclerViewTimestamps == null) {
        break missingId;
      }

      id = R.id.txt_swipe_for_more;
      TextView txtSwipeForMore = rootView.findViewById(id);
      if (txtSwipeForMore == null) {
        break missingId;
      }

      return new FragmentResumeListBinding((RelativeLayout) rootView, imgLoading, parentRl,
          progressBar, recyclerViewTimestamps, txtSwipeForMore);
    }
    // If only progress_bar is absent, id still holds the value assigned before that lookup, and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
