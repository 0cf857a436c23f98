/*
 * Binds the fragment_about layout, a ScrollView whose twelve named children are exposed as final
 * fields: five images, a LinearLayout, four text views and two plain views. bind looks up each
 * child in declaration order and builds the binding only after all twelve are found. The first
 * absent id stops the lookups and is reported in a NullPointerException. Both inflate overloads
 * end in bind, so they share this check.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braretro.androidbreakdown.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgInsta;

  @NonNull
  public final ImageView imgLinkedin;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  /**
   * Typed as plain View, so any widget with id view2 satisfies the lookup without a cast failure;
   * the same holds for view3.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private FragmentAboutBinding(@NonNull ScrollView rootView, @NonNull ImageView imageView3,
      @NonNull ImageView imgBanner, @NonNull ImageView imgEmail, @NonNull ImageView imgInsta,
      @NonNull ImageView imgLinkedin, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView10, @NonNull TextView textView3, @NonNull TextView textView6,
      @NonNull TextView textView8, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imgBanner = imgBanner;
    this.imgEmail = imgEmail;
    this.imgInsta = imgInsta;
    this.imgLinkedin = imgLinkedin;
    this.linearLayout = linearLayout;
    this.textView10 = textView10;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is the ScrollView itself, because attaching is done separately below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ids are checked in field order, so with imageView3 present but img_banner absent, the throw
    // names img_banner and the remaining ten ids are not searched.
    missingId: {
      // findViewById searches rootView and all its descendants, so a matching id anywhere inside
      // the ScrollView is accepted, not only a direct child.
      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ImageView imgBanner = rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.img_email;
      ImageView imgEmail = rootView.findViewById(id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.img_insta;
      ImageView imgInsta = rootView.findViewById(id);
      if (imgInsta == null) {
        break missingId;
      }

      id = R.id.img_linkedin;
      ImageView imgLinkedin = rootView.findViewById(id);
      if (imgLinkedin == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The root must be the ScrollView from fragment_about; any other view type fails this cast
      // with ClassCastException.
      return new FragmentAboutBinding((ScrollView) rootView, imageView3, imgBanner, imgEmail,
          imgInsta, imgLinkedin, linearLayout, textView10, textView3, textView6, textView8, view2,
          view3);
    }
    // Resolves the failing numeric id to its resource name so the message reads as a readable id,
    // not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
