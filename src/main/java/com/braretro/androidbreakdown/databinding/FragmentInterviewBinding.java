/*
 * Binds the interview screen layout, rooted in a RelativeLayout, to typed references for eight
 * child views. inflate creates the tree from R.layout.fragment_interview and passes its root to
 * bind. bind looks up each child by id in a fixed order and stops at the first one that is absent;
 * otherwise it hands all of them to the private constructor. getRoot returns the RelativeLayout
 * for the host to display.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

import link.fls.swipestack.SwipeStack;

public final class FragmentInterviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by banner_container; this class only exposes the container and adds nothing to it.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound like any other view by swipeStack; nothing here configures it.
   */
  @NonNull
  public final SwipeStack swipeStack;

  @NonNull
  public final TextView txtEnd;

  @NonNull
  public final TextView txtSwipeForMore;

  private FragmentInterviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull Button btnBack, @NonNull ImageView imgCheck,
      @NonNull ImageView imgLoading, @NonNull ProgressBar progressBar,
      @NonNull SwipeStack swipeStack, @NonNull TextView txtEnd,
      @NonNull TextView txtSwipeForMore) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnBack = btnBack;
    this.imgCheck = imgCheck;
    this.imgLoading = imgLoading;
    this.progressBar = progressBar;
    this.swipeStack = swipeStack;
    this.txtEnd = txtEnd;
    this.txtSwipeForMore = txtSwipeForMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the returned view is the new root. addView attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_interview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = rootView.findViewById(id);
      if (imgLoading == null) {
        break missingId;
      }

      // This layout uses the id progress_bar, while the coin dialog binding looks up progressBar;
      // the two are distinct ids.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeStack;
      SwipeStack swipeStack = rootView.findViewById(id);
      if (swipeStack == null) {
        break missingId;
      }

      id = R.id.txt_end;
      TextView txtEnd = rootView.findViewById(id);
      if (txtEnd == null) {
        break missingId;
      }

      id = R.id.txt_swipe_for_more;
      TextView txtSwipeForMore = rootView.findViewById(id);
      if (txtSwipeForMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout, even though all eight
      // lookups have already succeeded by then.
      return new FragmentInterviewBinding((RelativeLayout) rootView, bannerContainer, btnBack,
          imgCheck, imgLoading, progressBar, swipeStack, txtEnd, txtSwipeForMore);
    }
    // Example: with img_loading missing but img_check present, id holds R.id.img_loading and the
    // message names it. progress_bar and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
