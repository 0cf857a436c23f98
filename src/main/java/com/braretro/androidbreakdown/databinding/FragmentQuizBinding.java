/*
 * Gives typed access to the quiz layout's LinearLayout root and its title text view. inflate
 * builds the tree and calls bind, which casts the root to LinearLayout, exposed both by getRoot
 * and as llMainContainer. bind then looks up txt_title and throws a NullPointerException naming
 * that id if it is missing.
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

public final class FragmentQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMainContainer;

  @NonNull
  public final TextView txtTitle;

  private FragmentQuizBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMainContainer, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.llMainContainer = llMainContainer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams; attachment happens afterwards and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as llMainContainer, so the cast comes before any id is set; a
      // non-LinearLayout root fails with ClassCastException, not the missing-id message.
      LinearLayout llMainContainer = (LinearLayout) rootView;

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentQuizBinding((LinearLayout) rootView, llMainContainer, txtTitle);
    }
    // txt_title is the only lookup that can break out, so id here always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
