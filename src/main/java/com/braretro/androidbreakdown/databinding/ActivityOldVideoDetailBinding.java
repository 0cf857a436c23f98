/*
 * Binds the activity_old_video_detail layout: a LinearLayout root with cards, a ScrollView,
 * SeekBar, ProgressBar, Toolbar, text views, a YouTubePlayerView, and an error layout exposed as
 * its own ItemErrorBinding. bind looks up each child in order under the root and passes the error
 * layout's view to ItemErrorBinding.bind. If an ID cannot be found, it throws a
 * NullPointerException naming the first such ID. Both inflate overloads end in bind, and the
 * resulting fields are final.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.youtube.player.YouTubePlayerView;
import com.braretro.androidbreakdown.R;

public final class ActivityOldVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardControls;

  @NonNull
  public final CardView cardDesc;

  @NonNull
  public final ImageView imgFullscreen;

  /**
   * A nested binding rather than a View; it is the result of ItemErrorBinding.bind on the view
   * found under layout_error.
   */
  @NonNull
  public final ItemErrorBinding layoutError;

  /**
   * Same object as rootView; the layout root fills this field too.
   */
  @NonNull
  public final LinearLayout llVideoDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as YouTubePlayerView, so the view under youtube_view must be that class or the implicit
   * cast in bind fails.
   */
  @NonNull
  public final YouTubePlayerView youtubeView;

  private ActivityOldVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardControls, @NonNull CardView cardDesc, @NonNull ImageView imgFullscreen,
      @NonNull ItemErrorBinding layoutError, @NonNull LinearLayout llVideoDetail,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView, @NonNull SeekBar seekBar,
      @NonNull Toolbar toolbar, @NonNull TextView txtDesc, @NonNull TextView txtTitle,
      @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.cardControls = cardControls;
    this.cardDesc = cardDesc;
    this.imgFullscreen = imgFullscreen;
    this.layoutError = layoutError;
    this.llVideoDetail = llVideoDetail;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only shapes the root's layout params here; the root is added to it
    // solely in the branch below.
    View root = inflater.inflate(R.layout.activity_old_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldVideoDetailBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.card_controls;
      CardView cardControls = rootView.findViewById(id);
      if (cardControls == null) {
        break missingId;
      }

      id = R.id.card_desc;
      CardView cardDesc = rootView.findViewById(id);
      if (cardDesc == null) {
        break missingId;
      }

      id = R.id.img_fullscreen;
      ImageView imgFullscreen = rootView.findViewById(id);
      if (imgFullscreen == null) {
        break missingId;
      }

      id = R.id.layout_error;
      // Kept as a plain View because only the nested binding built from it is stored.
      View layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }
      // Runs only after the null check, so ItemErrorBinding.bind always gets a non-null view;
      // anything it throws propagates out of this bind uncaught.
      ItemErrorBinding binding_layoutError = ItemErrorBinding.bind(layoutError);

      // Needs no lookup, so it never takes the missing-view path, but the cast throws
      // ClassCastException for a non-LinearLayout root before the remaining lookups run.
      LinearLayout llVideoDetail = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      // This ID is camel-case txtTitle, unlike txt_desc beside it, so renaming either in the
      // layout must be matched here.
      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.youtube_view;
      YouTubePlayerView youtubeView = rootView.findViewById(id);
      if (youtubeView == null) {
        break missingId;
      }

      // Argument order must match the constructor: binding_layoutError fills the ItemErrorBinding
      // slot, not the raw layoutError view.
      return new ActivityOldVideoDetailBinding((LinearLayout) rootView, cardControls, cardDesc,
          imgFullscreen, binding_layoutError, llVideoDetail, progressBar, scrollView, seekBar,
          toolbar, txtDesc, txtTitle, youtubeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
