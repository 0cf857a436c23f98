/*
 * Binds the coin dialog layout to typed view references. inflate builds the tree from
 * R.layout.fragment_coin_dialog and hands its root to bind, which looks up each required child by
 * id and passes them all to the private constructor. Callers can also call bind on a tree they
 * inflated themselves; both routes end in bind, so the same missing-view check applies either way.
 * getRoot returns the root for the host to display.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.braretro.androidbreakdown.R;
import com.braretro.androidbreakdown.views.CoinView;

public final class FragmentCoinDialogBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuyCoins;

  @NonNull
  public final Button btnDailyReward;

  @NonNull
  public final Button btnWatchAd;

  @NonNull
  public final CoinView coinView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerBtnBuyCoins;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView txtDailyCoins;

  @NonNull
  public final TextView txtWatchAdCoins;

  private FragmentCoinDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuyCoins,
      @NonNull Button btnDailyReward, @NonNull Button btnWatchAd, @NonNull CoinView coinView,
      @NonNull ProgressBar progressBar, @NonNull ShimmerFrameLayout shimmerBtnBuyCoins,
      @NonNull TextView textView7, @NonNull TextView txtDailyCoins,
      @NonNull TextView txtWatchAdCoins) {
    this.rootView = rootView;
    this.btnBuyCoins = btnBuyCoins;
    this.btnDailyReward = btnDailyReward;
    this.btnWatchAd = btnWatchAd;
    this.coinView = coinView;
    this.progressBar = progressBar;
    this.shimmerBtnBuyCoins = shimmerBtnBuyCoins;
    this.textView7 = textView7;
    this.txtDailyCoins = txtDailyCoins;
    this.txtWatchAdCoins = txtWatchAdCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes, so the caller
    // supplies layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params are built for it, but attach is always
    // false, so this call returns the new root rather than parent. Attaching is done separately
    // below, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, so the return is
    // reached only when all nine views were found.
    missingId: {
      id = R.id.btn_buy_coins;
      Button btnBuyCoins = rootView.findViewById(id);
      if (btnBuyCoins == null) {
        break missingId;
      }

      id = R.id.btn_daily_reward;
      Button btnDailyReward = rootView.findViewById(id);
      if (btnDailyReward == null) {
        break missingId;
      }

      id = R.id.btn_watch_ad;
      Button btnWatchAd = rootView.findViewById(id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.coin_view;
      CoinView coinView = rootView.findViewById(id);
      if (coinView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shimmer_btn_buy_coins;
      ShimmerFrameLayout shimmerBtnBuyCoins = rootView.findViewById(id);
      if (shimmerBtnBuyCoins == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.txt_daily_coins;
      TextView txtDailyCoins = rootView.findViewById(id);
      if (txtDailyCoins == null) {
        break missingId;
      }

      id = R.id.txt_watch_ad_coins;
      TextView txtWatchAdCoins = rootView.findViewById(id);
      if (txtWatchAdCoins == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new FragmentCoinDialogBinding((ConstraintLayout) rootView, btnBuyCoins, btnDailyReward,
          btnWatchAd, coinView, progressBar, shimmerBtnBuyCoins, textView7, txtDailyCoins,
          txtWatchAdCoins);
    }
    // Example: if btn_watch_ad is absent, id holds R.id.btn_watch_ad and the message ends with a
    // name of the form <package>:id/btn_watch_ad. Only the first missing view in lookup order is
    // ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
