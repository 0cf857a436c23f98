/*
 * Binds list_item_topic, a CardView-rooted layout, exposing llParent, txtLessonCount and txtTopic.
 * The inflate overloads build the views, add them to the parent only when asked, and call bind.
 * bind looks up the three ids in turn, throws a NullPointerException naming the first absent one,
 * and otherwise returns a binding whose fields are all non-null.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class ListItemTopicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView txtLessonCount;

  @NonNull
  public final TextView txtTopic;

  /**
   * Only bind constructs it, after all three lookups succeed.
   */
  private ListItemTopicBinding(@NonNull CardView rootView, @NonNull LinearLayout llParent,
      @NonNull TextView txtLessonCount, @NonNull TextView txtTopic) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.txtLessonCount = txtLessonCount;
    this.txtTopic = txtTopic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the card itself for bind; addView attaches it afterward and
    // fails on a null parent.
    View root = inflater.inflate(R.layout.list_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTopicBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order ll_parent, txt_lesson_count, txt_topic decides which id is reported when several
      // are missing.
      id = R.id.ll_parent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.txt_lesson_count;
      TextView txtLessonCount = rootView.findViewById(id);
      if (txtLessonCount == null) {
        break missingId;
      }

      id = R.id.txt_topic;
      TextView txtTopic = rootView.findViewById(id);
      if (txtTopic == null) {
        break missingId;
      }

      return new ListItemTopicBinding((CardView) rootView, llParent, txtLessonCount, txtTopic);
    }
    // getResourceName turns the failing int id into its full resource name, for example
    // com.braretro.androidbreakdown:id/txt_topic when txt_topic is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
