/*
 * Wraps the inflated activity_video_detail layout so callers reach its seven child views through
 * typed final fields instead of repeated lookups. Both inflate overloads build the views and hand
 * the root to bind. bind finds each child by id in a fixed order and calls the private constructor
 * only after every lookup succeeds, so a returned binding has every field set. The root must be a
 * LinearLayout, and the first absent id ends binding with a NullPointerException naming that id.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityVideoDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind fills it with the same view it searched,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the layout_error view wrapped in its own binding, so callers reach the error area
   * through ItemErrorBinding rather than through a plain view field here.
   */
  @NonNull
  public final ItemErrorBinding layoutError;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewTimestamps;

  @NonNull
  public final TextView txtLinks;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ItemErrorBinding layoutError, @NonNull LinearLayout llContent,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewTimestamps,
      @NonNull TextView txtLinks, @NonNull TextView txtTitle,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.recyclerViewTimestamps = recyclerViewTimestamps;
    this.txtLinks = txtLinks;
    this.txtTitle = txtTitle;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // while still returning the inflated root; with true it would return the parent, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.layout_error;
      View layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }
      // Built as soon as layout_error is found, before the remaining six lookups run.
      ItemErrorBinding binding_layoutError = ItemErrorBinding.bind(layoutError);

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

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

      id = R.id.txt_links;
      TextView txtLinks = rootView.findViewById(id);
      if (txtLinks == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = rootView.findViewById(id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new ActivityVideoDetailBinding((LinearLayout) rootView, binding_layoutError, llContent,
          progressBar, recyclerViewTimestamps, txtLinks, txtTitle, youtubePlayerView);
    }
    // id still holds the value set just before the failing break, so the message names the view
    // that was not found, in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
