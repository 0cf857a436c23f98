/*
 * Binds the shortcut layout: an app bar, a chip group with two OS chips, a LinearLayout around
 * them, an empty-state include and a RecyclerViewEmptySupport list, all under a CoordinatorLayout
 * root. inflate builds the tree and passes it to bind, which looks each view up by id in field
 * order and throws a NullPointerException naming the first one absent. The empty-state view is
 * wrapped in its own RecyclerEmptyViewBinding, so its children are reached through that nested
 * object. The root is not a public field; getRoot is the only way to reach it.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.braretro.androidbreakdown.R;
import com.braretro.androidbreakdown.views.RecyclerViewEmptySupport;

public final class FragmentShortcutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ChipGroup chipOsGroup;

  @NonNull
  public final Chip chipOsMac;

  @NonNull
  public final Chip chipOsWindows;

  @NonNull
  public final LinearLayout llLangChips;

  /**
   * Built from the view found at recycler_empty_view; its own bind runs inside this class's bind.
   */
  @NonNull
  public final RecyclerEmptyViewBinding recyclerEmptyView;

  @NonNull
  public final RecyclerViewEmptySupport recyclerViewTimestamps;

  private FragmentShortcutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ChipGroup chipOsGroup,
      @NonNull Chip chipOsMac, @NonNull Chip chipOsWindows, @NonNull LinearLayout llLangChips,
      @NonNull RecyclerEmptyViewBinding recyclerEmptyView,
      @NonNull RecyclerViewEmptySupport recyclerViewTimestamps) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.chipOsGroup = chipOsGroup;
    this.chipOsMac = chipOsMac;
    this.chipOsWindows = chipOsWindows;
    this.llLangChips = llLangChips;
    this.recyclerEmptyView = recyclerEmptyView;
    this.recyclerViewTimestamps = recyclerViewTimestamps;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams; the root is added to parent below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortcutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks stop at the first null, so the id at the break names exactly one view even when
    // several are absent; for example, with chip_os_mac and ll_lang_chips both missing, only
    // chip_os_mac is reported.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.chip_os_group;
      ChipGroup chipOsGroup = rootView.findViewById(id);
      if (chipOsGroup == null) {
        break missingId;
      }

      id = R.id.chip_os_mac;
      Chip chipOsMac = rootView.findViewById(id);
      if (chipOsMac == null) {
        break missingId;
      }

      id = R.id.chip_os_windows;
      Chip chipOsWindows = rootView.findViewById(id);
      if (chipOsWindows == null) {
        break missingId;
      }

      id = R.id.ll_lang_chips;
      LinearLayout llLangChips = rootView.findViewById(id);
      if (llLangChips == null) {
        break missingId;
      }

      id = R.id.recycler_empty_view;
      View recyclerEmptyView = rootView.findViewById(id);
      if (recyclerEmptyView == null) {
        break missingId;
      }
      // Runs before recycler_view_timestamps is looked up, so any exception from the nested bind
      // surfaces before that check.
      RecyclerEmptyViewBinding binding_recyclerEmptyView = RecyclerEmptyViewBinding.bind(recyclerEmptyView);

      id = R.id.recycler_view_timestamps;
      // The assignment casts the result to RecyclerViewEmptySupport; a view with this id of
      // another class throws ClassCastException instead of taking the missing-id path.
      RecyclerViewEmptySupport recyclerViewTimestamps = rootView.findViewById(id);
      if (recyclerViewTimestamps == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a
      // CoordinatorLayout is detected last, as a ClassCastException.
      return new FragmentShortcutBinding((CoordinatorLayout) rootView, appbarLayout, chipOsGroup,
          chipOsMac, chipOsWindows, llLangChips, binding_recyclerEmptyView, recyclerViewTimestamps);
    }
    // Turns the failed numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
