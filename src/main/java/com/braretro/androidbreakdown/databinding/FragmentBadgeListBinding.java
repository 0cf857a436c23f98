/*
 * Binds the fragment_badge_list layout, a NestedScrollView holding a profile image, a star image,
 * a list, a ShimmerFrameLayout and two text views. inflate builds the views and passes the root to
 * bind. bind looks up the six children in order and returns a binding only when all are present.
 * The first absent id ends binding with a NullPointerException that names it.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.braretro.androidbreakdown.R;

public final class FragmentBadgeListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final RecyclerView recyclerViewTimestamps;

  /**
   * Typed as the Shimmer library's ShimmerFrameLayout, so the view with id shimmer_btn_buy_coins
   * must be that class or a subclass, or the lookup below throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerBtnBuyCoins;

  @NonNull
  public final TextView txtBadgeCount;

  @NonNull
  public final TextView txtUserName;

  private FragmentBadgeListBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imgProfile, @NonNull ImageView imgStar,
      @NonNull RecyclerView recyclerViewTimestamps,
      @NonNull ShimmerFrameLayout shimmerBtnBuyCoins, @NonNull TextView txtBadgeCount,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.imgStar = imgStar;
    this.recyclerViewTimestamps = recyclerViewTimestamps;
    this.shimmerBtnBuyCoins = shimmerBtnBuyCoins;
    this.txtBadgeCount = txtBadgeCount;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the inflated NestedScrollView its layout params; attaching is a
    // separate step so the inflater returns that NestedScrollView, not parent.
    View root = inflater.inflate(R.layout.fragment_badge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBadgeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block to the throw, so none of the later ids are
    // searched; for example, a missing img_star stops before recycler_view_timestamps.
    missingId: {
      id = R.id.img_profile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = rootView.findViewById(id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.recycler_view_timestamps;
      RecyclerView recyclerViewTimestamps = rootView.findViewById(id);
      if (recyclerViewTimestamps == null) {
        break missingId;
      }

      id = R.id.shimmer_btn_buy_coins;
      ShimmerFrameLayout shimmerBtnBuyCoins = rootView.findViewById(id);
      if (shimmerBtnBuyCoins == null) {
        break missingId;
      }

      id = R.id.txt_badge_count;
      TextView txtBadgeCount = rootView.findViewById(id);
      if (txtBadgeCount == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a NestedScrollView; a different root type fails
      // here even though all six children were found.
      return new FragmentBadgeListBinding((NestedScrollView) rootView, imgProfile, imgStar,
          recyclerViewTimestamps, shimmerBtnBuyCoins, txtBadgeCount, txtUserName);
    }
    // id was last set to the lookup that returned null, so this names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
