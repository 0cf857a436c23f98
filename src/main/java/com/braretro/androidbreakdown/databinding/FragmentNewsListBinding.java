/*
 * Wraps the news list layout, whose only tracked view is its CoordinatorLayout root. inflate
 * creates the tree and passes it to bind, which rejects a null root and casts the root for both
 * getRoot and clMain, so those two refer to the same object.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class FragmentNewsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clMain;

  private FragmentNewsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clMain) {
    this.rootView = rootView;
    this.clMain = clMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here; there are no id lookups, so the
    // missing-id exception used elsewhere cannot occur.
    CoordinatorLayout clMain = (CoordinatorLayout) rootView;

    return new FragmentNewsListBinding((CoordinatorLayout) rootView, clMain);
  }
}
