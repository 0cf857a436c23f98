/*
 * Binds the item_shortcut layout, a LinearLayout root holding three required TextViews:
 * txt_category, txt_cmd and txt_desc. The inflate overloads build the view tree and pass its root
 * to bind. bind looks the three up in that order and either returns a binding holding them or
 * throws a NullPointerException naming the first missing ID.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class ItemShortcutBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the bound view, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtCmd;

  @NonNull
  public final TextView txtDesc;

  private ItemShortcutBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCategory,
      @NonNull TextView txtCmd, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.txtCategory = txtCategory;
    this.txtCmd = txtCmd;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the root LinearLayout rather than parent. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortcutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If txt_cmd is absent, the block exits with id still equal to R.id.txt_cmd, and the code
    // after the block reports that name.
    missingId: {
      id = R.id.txt_category;
      TextView txtCategory = rootView.findViewById(id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txt_cmd;
      TextView txtCmd = rootView.findViewById(id);
      if (txtCmd == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      return new ItemShortcutBinding((LinearLayout) rootView, txtCategory, txtCmd, txtDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
