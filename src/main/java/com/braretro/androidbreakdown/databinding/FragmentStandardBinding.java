/*
 * Binds the standard layout: a NestedScrollView root holding a LinearLayout container and a title
 * text view. inflate builds the tree and calls bind, which looks up ll_main_container and
 * txt_title by id and throws a NullPointerException naming the first one missing. The root is cast
 * rather than looked up and is returned both by getRoot and as scrollView.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class FragmentStandardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llMainContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtTitle;

  private FragmentStandardBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llMainContainer, @NonNull NestedScrollView scrollView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.llMainContainer = llMainContainer;
    this.scrollView = scrollView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams; attachToParent true needs a non-null parent, since
    // addView is called on it after inflation.
    View root = inflater.inflate(R.layout.fragment_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStandardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found; if
    // both ids are absent, only ll_main_container is reported.
    missingId: {
      id = R.id.ll_main_container;
      LinearLayout llMainContainer = rootView.findViewById(id);
      if (llMainContainer == null) {
        break missingId;
      }

      // scrollView is the root itself, so it is cast only after ll_main_container is found; a root
      // of another class throws ClassCastException there.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is passed twice, as the private root behind getRoot and as scrollView, so both
      // refer to one object.
      return new FragmentStandardBinding((NestedScrollView) rootView, llMainContainer, scrollView,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
