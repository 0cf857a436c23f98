/*
 * Binds list_item_buy_coin, whose root is a CardView, exposing a price button, the project's
 * CoinView, and the root card a second time as cardView. bind finds the button and coin view by
 * id, throws naming the first missing one, and otherwise builds the binding; both inflate
 * overloads end in bind.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;
import com.braretro.androidbreakdown.views.CoinView;

public final class ListItemBuyCoinBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnPrice;

  /**
   * Refers to the same object as rootView, since bind assigns the root to it instead of looking it
   * up.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CoinView coinView;

  private ListItemBuyCoinBinding(@NonNull CardView rootView, @NonNull Button btnPrice,
      @NonNull CardView cardView, @NonNull CoinView coinView) {
    this.rootView = rootView;
    this.btnPrice = btnPrice;
    this.cardView = cardView;
    this.coinView = coinView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the card itself; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_buy_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyCoinBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // btn_price is checked first, so when both ids are absent the message names btn_price.
      id = R.id.btn_price;
      Button btnPrice = rootView.findViewById(id);
      if (btnPrice == null) {
        break missingId;
      }

      // The root card itself serves as the card view.
      CardView cardView = (CardView) rootView;

      // A root that is not a CardView has already failed with ClassCastException at the cardView
      // cast, before coin_view is looked up.
      id = R.id.coin_view;
      CoinView coinView = rootView.findViewById(id);
      if (coinView == null) {
        break missingId;
      }

      // rootView and cardView receive the same cast root.
      return new ListItemBuyCoinBinding((CardView) rootView, btnPrice, cardView, coinView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
