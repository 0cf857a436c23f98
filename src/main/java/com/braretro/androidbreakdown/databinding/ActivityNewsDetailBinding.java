/*
 * Wraps the activity_news_detail layout, whose root LinearLayout is the only view it exposes.
 * inflate builds and optionally attaches that root, and bind needs no child lookups, so it cannot
 * fail with a missing-view error.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clMain;

  private ActivityNewsDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clMain) {
    this.rootView = rootView;
    this.clMain = clMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // With no lookups there is no resource name to report, so a null root is rejected directly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // clMain and rootView are the same object; the cast throws ClassCastException if the root is
    // not a LinearLayout.
    LinearLayout clMain = (LinearLayout) rootView;

    return new ActivityNewsDetailBinding((LinearLayout) rootView, clMain);
  }
}
