/*
 * Holds typed references to the views of the activity_buy_coins layout, whose root is a
 * LinearLayout. Either inflate overload inflates the layout and hands the root to bind. bind can
 * also be called on a view inflated elsewhere: it looks up seven required children by ID in a
 * fixed order and passes them to the private constructor. Every field is final, so the object
 * keeps the views found when bind ran and never changes afterwards.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;
import com.braretro.androidbreakdown.views.CoinView;

public final class ActivityBuyCoinsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBuyCoins;

  @NonNull
  public final CoinView coinView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RecyclerView recyclerViewTimestamps;

  @NonNull
  public final ScrollView scrollBuyCoinsError;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  private ActivityBuyCoinsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBuyCoins, @NonNull CoinView coinView,
      @NonNull ImageView imageView4, @NonNull RecyclerView recyclerViewTimestamps,
      @NonNull ScrollView scrollBuyCoinsError, @NonNull TextView textView12,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.clBuyCoins = clBuyCoins;
    this.coinView = coinView;
    this.imageView4 = imageView4;
    this.recyclerViewTimestamps = recyclerViewTimestamps;
    this.scrollBuyCoinsError = scrollBuyCoinsError;
    this.textView12 = textView12;
    this.textView13 = textView13;
  }

  /**
   * Returns the same view bind received, so callers get the layout's top view without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and any layout_ attributes on it cannot be
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_buy_coins, parent, false);
    // Attachment is done by hand, so attachToParent true needs a non-null parent or addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyCoinsBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.cl_buy_coins;
      // findViewById is generic, so this assignment casts: a view with this ID but another type
      // throws ClassCastException instead of taking the missing-view path.
      ConstraintLayout clBuyCoins = rootView.findViewById(id);
      if (clBuyCoins == null) {
        break missingId;
      }

      id = R.id.coin_view;
      CoinView coinView = rootView.findViewById(id);
      if (coinView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.recycler_view_timestamps;
      RecyclerView recyclerViewTimestamps = rootView.findViewById(id);
      if (recyclerViewTimestamps == null) {
        break missingId;
      }

      id = R.id.scroll_buy_coins_error;
      ScrollView scrollBuyCoinsError = rootView.findViewById(id);
      if (scrollBuyCoinsError == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be a LinearLayout, and every child found above
      // must lie at or under it.
      return new ActivityBuyCoinsBinding((LinearLayout) rootView, clBuyCoins, coinView, imageView4,
          recyclerViewTimestamps, scrollBuyCoinsError, textView12, textView13);
    }
    // For the first lookup this yields a name such as com.braretro.androidbreakdown:id/cl_buy_coins.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
