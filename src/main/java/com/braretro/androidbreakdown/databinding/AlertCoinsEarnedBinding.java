/*
 * Binds the alert_coins_earned layout, exposing its OK button and a CoinView under a LinearLayout
 * root. bind looks up btn_ok first and then view_coin, and returns a binding only when both exist.
 * Otherwise it throws a NullPointerException naming the id that was absent.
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

public final class AlertCoinsEarnedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CoinView coinView;

  private AlertCoinsEarnedBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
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
  public static AlertCoinsEarnedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCoinsEarnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is what bind searches; with attachToParent true it is then added to
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.alert_coins_earned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertCoinsEarnedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // The field is named coinView but the id searched is view_coin, so renaming the view's id in
      // the layout means changing this line, not the field.
      id = R.id.view_coin;
      // A view with id view_coin that is not a CoinView fails with ClassCastException here instead
      // of being reported as missing.
      CoinView coinView = rootView.findViewById(id);
      if (coinView == null) {
        break missingId;
      }

      // The root cast requires alert_coins_earned to have a LinearLayout as its outermost element.
      return new AlertCoinsEarnedBinding((LinearLayout) rootView, btnOk, coinView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
