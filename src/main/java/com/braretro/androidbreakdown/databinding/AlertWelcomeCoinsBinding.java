/*
 * Provides typed access to the OK button and CoinView of the alert_welcome_coins layout. inflate
 * hands the new root to bind, which finds both views by id and builds the binding; the first
 * missing id is reported in a NullPointerException.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;
import com.braretro.androidbreakdown.views.CoinView;

/**
 * Same shape as AlertCoinsEarnedBinding but for alert_welcome_coins. btn_ok and coinView are both
 * required.
 */
public final class AlertWelcomeCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CoinView coinView;

  private AlertWelcomeCoinsBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull CoinView coinView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.coinView = coinView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertWelcomeCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertWelcomeCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true while parent is null, addView throws a NullPointerException before
    // bind is reached.
    View root = inflater.inflate(R.layout.alert_welcome_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertWelcomeCoinsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // Looks up the id coinView, whereas the earned-coins alert uses view_coin, so the two
      // layouts cannot share one id for their coin view.
      id = R.id.coinView;
      CoinView coinView = rootView.findViewById(id);
      if (coinView == null) {
        break missingId;
      }

      // A returned binding means both lookups succeeded and the root view is a LinearLayout, or
      // this cast would have thrown.
      return new AlertWelcomeCoinsBinding((LinearLayout) rootView, btnOk, coinView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
