/*
 * Holds typed references to the views the lesson list layout needs, so callers reach them through
 * fields instead of repeated lookups. The two inflate methods turn the layout resource into a view
 * tree and pass its root to bind. bind looks each required view up by id in a fixed order and
 * either builds the holder or throws a NullPointerException naming the first missing id. The root
 * must be a CoordinatorLayout; it is both the value getRoot returns and the mainLayout field. The
 * empty-state child is wrapped in its own RecyclerEmptyViewBinding rather than held as a plain
 * view.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.braretro.androidbreakdown.R;
import com.braretro.androidbreakdown.views.RecyclerViewEmptySupport;

public final class FragmentLessonListBinding implements ViewBinding {
  /**
   * Same object as mainLayout; kept private and reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Chip chipLangAll;

  @NonNull
  public final ChipGroup chipLangGroup;

  @NonNull
  public final Chip chipLangJava;

  @NonNull
  public final Chip chipLangKotlin;

  @NonNull
  public final Chip chipLevelAdvance;

  @NonNull
  public final Chip chipLevelAll;

  @NonNull
  public final Chip chipLevelBeginner;

  @NonNull
  public final ChipGroup chipLevelGroup;

  @NonNull
  public final Chip chipLevelPro;

  @NonNull
  public final LinearLayout llLangChips;

  @NonNull
  public final CoordinatorLayout mainLayout;

  /**
   * Wraps the included empty-state view, so its children are reached through this nested binding,
   * not through fields here.
   */
  @NonNull
  public final RecyclerEmptyViewBinding recyclerEmptyView;

  @NonNull
  public final RecyclerView recyclerTopics;

  @NonNull
  public final RecyclerViewEmptySupport recyclerView;

  @NonNull
  public final HorizontalScrollView scrollLevelChips;

  @NonNull
  public final TextView txtTopicSelected;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found; the constructor stores the references without further checks.
   */
  private FragmentLessonListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Chip chipLangAll,
      @NonNull ChipGroup chipLangGroup, @NonNull Chip chipLangJava, @NonNull Chip chipLangKotlin,
      @NonNull Chip chipLevelAdvance, @NonNull Chip chipLevelAll, @NonNull Chip chipLevelBeginner,
      @NonNull ChipGroup chipLevelGroup, @NonNull Chip chipLevelPro,
      @NonNull LinearLayout llLangChips, @NonNull CoordinatorLayout mainLayout,
      @NonNull RecyclerEmptyViewBinding recyclerEmptyView, @NonNull RecyclerView recyclerTopics,
      @NonNull RecyclerViewEmptySupport recyclerView,
      @NonNull HorizontalScrollView scrollLevelChips, @NonNull TextView txtTopicSelected,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.chipLangAll = chipLangAll;
    this.chipLangGroup = chipLangGroup;
    this.chipLangJava = chipLangJava;
    this.chipLangKotlin = chipLangKotlin;
    this.chipLevelAdvance = chipLevelAdvance;
    this.chipLevelAll = chipLevelAll;
    this.chipLevelBeginner = chipLevelBeginner;
    this.chipLevelGroup = chipLevelGroup;
    this.chipLevelPro = chipLevelPro;
    this.llLangChips = llLangChips;
    this.mainLayout = mainLayout;
    this.recyclerEmptyView = recyclerEmptyView;
    this.recyclerTopics = recyclerTopics;
    this.recyclerView = recyclerView;
    this.scrollLevelChips = scrollLevelChips;
    this.txtTopicSelected = txtTopicSelected;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Returns the same CoordinatorLayout that mainLayout holds, narrowed from the View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; with no parent the root's layout_
   * attributes are not turned into LayoutParams.
   */
  @NonNull
  public static FragmentLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching LayoutParams; attachment is never left to
    // the inflater and is done by hand below.
    View root = inflater.inflate(R.layout.fragment_lesson_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that holds the required ids, not only one made by inflate; the root
   * itself must be a CoordinatorLayout.
   */
  @NonNull
  public static FragmentLessonListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so at a break it holds the id that failed; lookups run in
    // field order, so if chip_lang_java and view2 were both absent the message would name only
    // chip_lang_java.
    missingId: {
      id = R.id.appbar_layout;
      // Each lookup result is cast to the declared type on assignment, so a view with the right id
      // but a different class throws ClassCastException here instead of taking the missing-id
      // path.
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.chip_lang_all;
      Chip chipLangAll = rootView.findViewById(id);
      if (chipLangAll == null) {
        break missingId;
      }

      id = R.id.chip_lang_group;
      ChipGroup chipLangGroup = rootView.findViewById(id);
      if (chipLangGroup == null) {
        break missingId;
      }

      id = R.id.chip_lang_java;
      Chip chipLangJava = rootView.findViewById(id);
      if (chipLangJava == null) {
        break missingId;
      }

      id = R.id.chip_lang_kotlin;
      Chip chipLangKotlin = rootView.findViewById(id);
      if (chipLangKotlin == null) {
        break missingId;
      }

      id = R.id.chip_level_advance;
      Chip chipLevelAdvance = rootView.findViewById(id);
      if (chipLevelAdvance == null) {
        break missingId;
      }

      id = R.id.chip_level_all;
      Chip chipLevelAll = rootView.findViewById(id);
      if (chipLevelAll == null) {
        break missingId;
      }

      id = R.id.chip_level_beginner;
      Chip chipLevelBeginner = rootView.findViewById(id);
      if (chipLevelBeginner == null) {
        break missingId;
      }

      id = R.id.chip_level_group;
      ChipGroup chipLevelGroup = rootView.findViewById(id);
      if (chipLevelGroup == null) {
        break missingId;
      }

      id = R.id.chip_level_pro;
      Chip chipLevelPro = rootView.findViewById(id);
      if (chipLevelPro == null) {
        break missingId;
      }

      id = R.id.ll_lang_chips;
      LinearLayout llLangChips = rootView.findViewById(id);
      if (llLangChips == null) {
        break missingId;
      }

      // No lookup here: mainLayout is the root itself, so this cast throws ClassCastException for
      // a root of another class before recycler_empty_view is checked.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.recycler_empty_view;
      View recyclerEmptyView = rootView.findViewById(id);
      if (recyclerEmptyView == null) {
        break missingId;
      }
      // The found view goes to the nested binding's own bind; anything it throws propagates out
      // before recycler_topics and the later ids are checked.
      RecyclerEmptyViewBinding binding_recyclerEmptyView = RecyclerEmptyViewBinding.bind(recyclerEmptyView);

      id = R.id.recycler_topics;
      RecyclerView recyclerTopics = rootView.findViewById(id);
      if (recyclerTopics == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerViewEmptySupport recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_level_chips;
      HorizontalScrollView scrollLevelChips = rootView.findViewById(id);
      if (scrollLevelChips == null) {
        break missingId;
      }

      id = R.id.txt_topic_selected;
      TextView txtTopicSelected = rootView.findViewById(id);
      if (txtTopicSelected == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private field,
      // giving the same object as mainLayout.
      return new FragmentLessonListBinding((CoordinatorLayout) rootView, appbarLayout, chipLangAll,
          chipLangGroup, chipLangJava, chipLangKotlin, chipLevelAdvance, chipLevelAll,
          chipLevelBeginner, chipLevelGroup, chipLevelPro, llLangChips, mainLayout,
          binding_recyclerEmptyView, recyclerTopics, recyclerView, scrollLevelChips,
          txtTopicSelected, view1, view2);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
