/*
 * Binds the item_error layout, whose LinearLayout root contains a required Button with ID
 * btnRepeat. bind finds the button, then reuses the root itself as llRetry. Only the button lookup
 * can therefore fail with the missing-ID NullPointerException.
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

public final class ItemErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRepeat;

  /**
   * The same object that getRoot returns; it is not looked up by ID.
   */
  @NonNull
  public final LinearLayout llRetry;

  private ItemErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btnRepeat,
      @NonNull LinearLayout llRetry) {
    this.rootView = rootView;
    this.btnRepeat = btnRepeat;
    this.llRetry = llRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, if requested, is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnRepeat;
      Button btnRepeat = rootView.findViewById(id);
      if (btnRepeat == null) {
        break missingId;
      }

      // A cast, not a lookup, produces this field. A root that is not a LinearLayout therefore
      // fails here with ClassCastException, after the button was already found.
      LinearLayout llRetry = (LinearLayout) rootView;

      return new ItemErrorBinding((LinearLayout) rootView, btnRepeat, llRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
