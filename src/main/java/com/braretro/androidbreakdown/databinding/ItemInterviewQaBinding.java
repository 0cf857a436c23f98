/*
 * Binds the item_interview_qa layout, a CardView root holding a LinearLayout and four TextViews.
 * bind first casts the root into cardView, then resolves ll_parent, txt_ans, txt_heading, txt_num
 * and txt_que in that order. It stops at the first missing view with a NullPointerException that
 * names its resource. The inflate overloads only build the tree from the layout and pass its root
 * to bind.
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

public final class ItemInterviewQaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root card itself, the same reference getRoot returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView txtAns;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtQue;

  private ItemInterviewQaBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout llParent, @NonNull TextView txtAns, @NonNull TextView txtHeading,
      @NonNull TextView txtNum, @NonNull TextView txtQue) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.llParent = llParent;
    this.txtAns = txtAns;
    this.txtHeading = txtHeading;
    this.txtNum = txtNum;
    this.txtQue = txtQue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterviewQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterviewQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes layout params only. If attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_interview_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterviewQaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException even when every ID is present.
      CardView cardView = (CardView) rootView;

      id = R.id.ll_parent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.txt_ans;
      TextView txtAns = rootView.findViewById(id);
      if (txtAns == null) {
        break missingId;
      }

      id = R.id.txt_heading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txt_num;
      TextView txtNum = rootView.findViewById(id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_que;
      TextView txtQue = rootView.findViewById(id);
      if (txtQue == null) {
        break missingId;
      }

      return new ItemInterviewQaBinding((CardView) rootView, cardView, llParent, txtAns, txtHeading,
          txtNum, txtQue);
    }
    // Converts the saved int ID into its resource name; for example, the name ends in id/txt_que
    // if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
