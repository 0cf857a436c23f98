/*
 * Binds lesson_detail_codeview, a FrameLayout-rooted layout holding a card, a CodeHighlighter view
 * and a radio group with radioJava and radioKotlin buttons, and exposes each as a final typed
 * field. Both inflate overloads funnel into bind, which looks up the five children by id and
 * throws a NullPointerException naming the first absent one, so a constructed binding never has a
 * null field.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;
import com.braretro.androidbreakdown.views.CodeHighlighter;

public final class LessonDetailCodeviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardCode;

  @NonNull
  public final CodeHighlighter codeHighligher;

  @NonNull
  public final RadioButton radioJava;

  @NonNull
  public final RadioButton radioKotlin;

  @NonNull
  public final RadioGroup radioLang;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private LessonDetailCodeviewBinding(@NonNull FrameLayout rootView, @NonNull CardView cardCode,
      @NonNull CodeHighlighter codeHighligher, @NonNull RadioButton radioJava,
      @NonNull RadioButton radioKotlin, @NonNull RadioGroup radioLang) {
    this.rootView = rootView;
    this.cardCode = cardCode;
    this.codeHighligher = codeHighligher;
    this.radioJava = radioJava;
    this.radioKotlin = radioKotlin;
    this.radioLang = radioLang;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonDetailCodeviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonDetailCodeviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind needs; parent only
    // provides layout parameters here, and it must be non-null when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.lesson_detail_codeview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonDetailCodeviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in id-name order from card_code through radio_lang, so a layout lacking both
    // radio_java and radio_lang reports radio_java.
    missingId: {
      id = R.id.card_code;
      CardView cardCode = rootView.findViewById(id);
      if (cardCode == null) {
        break missingId;
      }

      // Field and id keep the spelling codeHighligher, so the layout's id must match it exactly or
      // bind throws here.
      id = R.id.code_highligher;
      CodeHighlighter codeHighligher = rootView.findViewById(id);
      if (codeHighligher == null) {
        break missingId;
      }

      id = R.id.radio_java;
      RadioButton radioJava = rootView.findViewById(id);
      if (radioJava == null) {
        break missingId;
      }

      id = R.id.radio_kotlin;
      RadioButton radioKotlin = rootView.findViewById(id);
      if (radioKotlin == null) {
        break missingId;
      }

      id = R.id.radio_lang;
      RadioGroup radioLang = rootView.findViewById(id);
      if (radioLang == null) {
        break missingId;
      }

      // Because the cast comes after the lookups, a root that is not a FrameLayout fails with
      // ClassCastException only once every child has been found.
      return new LessonDetailCodeviewBinding((FrameLayout) rootView, cardCode, codeHighligher,
          radioJava, radioKotlin, radioLang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
