/*
 * Binds lesson_detail_quiz_ans, a LinearLayout-rooted layout, exposing its txtQuizAns and
 * txtQuizCount text views. inflate creates the views and hands the root to bind, which resolves
 * both ids and throws naming the first one that is missing.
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

public final class LessonDetailQuizAnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtQuizAns;

  @NonNull
  public final TextView txtQuizCount;

  /**
   * Reachable only through bind, which has already found both text views.
   */
  private LessonDetailQuizAnsBinding(@NonNull LinearLayout rootView, @NonNull TextView txtQuizAns,
      @NonNull TextView txtQuizCount) {
    this.rootView = rootView;
    this.txtQuizAns = txtQuizAns;
    this.txtQuizCount = txtQuizCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonDetailQuizAnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonDetailQuizAnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterward with addView so bind always receives the inflated root;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.lesson_detail_quiz_ans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonDetailQuizAnsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // txt_quiz_ans is checked before txt_quiz_count, so it is the one reported when both are
      // absent.
      id = R.id.txt_quiz_ans;
      TextView txtQuizAns = rootView.findViewById(id);
      if (txtQuizAns == null) {
        break missingId;
      }

      id = R.id.txt_quiz_count;
      TextView txtQuizCount = rootView.findViewById(id);
      if (txtQuizCount == null) {
        break missingId;
      }

      return new LessonDetailQuizAnsBinding((LinearLayout) rootView, txtQuizAns, txtQuizCount);
    }
    // If txt_quiz_count is missing, id still equals R.id.txt_quiz_count here, and getResourceName
    // turns it into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
