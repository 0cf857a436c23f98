/*
 * Binds the activity_splash_login layout, whose root is the app's ConstraintLayoutClickSupport.
 * bind walks nine descendant IDs in order and takes the root itself for layoutSplashLogin. If an
 * ID is not found, it throws a NullPointerException naming the first one; otherwise it passes all
 * ten views to the private constructor. The inflate overloads inflate the layout, add it to a
 * parent only when asked, and delegate to bind.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.common.SignInButton;
import com.braretro.androidbreakdown.R;
import com.braretro.androidbreakdown.views.ConstraintLayoutClickSupport;

public final class ActivitySplashLoginBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayoutClickSupport so getRoot returns that class without a cast; bind fails
   * if the inflated root is any other type.
   */
  @NonNull
  private final ConstraintLayoutClickSupport rootView;

  /**
   * SignInButton comes from Google Play services; the view under google_sign_in must be that class
   * for the implicit cast in bind.
   */
  @NonNull
  public final SignInButton googleSignIn;

  @NonNull
  public final ImageView imgByMayank;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgLogoName;

  /**
   * Same object as rootView; both fields refer to the layout root.
   */
  @NonNull
  public final ConstraintLayoutClickSupport layoutSplashLogin;

  @NonNull
  public final LinearLayout llLogo;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtSkip;

  @NonNull
  public final TextView txtTemporary;

  @NonNull
  public final TextView txtWhySignin;

  private ActivitySplashLoginBinding(@NonNull ConstraintLayoutClickSupport rootView,
      @NonNull SignInButton googleSignIn, @NonNull ImageView imgByMayank,
      @NonNull ImageView imgLogo, @NonNull ImageView imgLogoName,
      @NonNull ConstraintLayoutClickSupport layoutSplashLogin, @NonNull LinearLayout llLogo,
      @NonNull TextView txtInfo, @NonNull TextView txtSkip, @NonNull TextView txtTemporary,
      @NonNull TextView txtWhySignin) {
    this.rootView = rootView;
    this.googleSignIn = googleSignIn;
    this.imgByMayank = imgByMayank;
    this.imgLogo = imgLogo;
    this.imgLogoName = imgLogoName;
    this.layoutSplashLogin = layoutSplashLogin;
    this.llLogo = llLogo;
    this.txtInfo = txtInfo;
    this.txtSkip = txtSkip;
    this.txtTemporary = txtTemporary;
    this.txtWhySignin = txtWhySignin;
  }

  @Override
  @NonNull
  public ConstraintLayoutClickSupport getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to size it against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_login, parent, false);
    // parent must be non-null here, since addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashLoginBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.google_sign_in;
      // This is the first lookup, so a layout missing several views reports google_sign_in;
      // reordering these blocks changes which ID the error names.
      SignInButton googleSignIn = rootView.findViewById(id);
      if (googleSignIn == null) {
        break missingId;
      }

      id = R.id.img_by_mayank;
      ImageView imgByMayank = rootView.findViewById(id);
      if (imgByMayank == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_logo_name;
      ImageView imgLogoName = rootView.findViewById(id);
      if (imgLogoName == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so there is no ID check between the
      // img_logo_name and ll_logo lookups; a wrong root type throws ClassCastException here.
      ConstraintLayoutClickSupport layoutSplashLogin = (ConstraintLayoutClickSupport) rootView;

      id = R.id.ll_logo;
      LinearLayout llLogo = rootView.findViewById(id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_skip;
      TextView txtSkip = rootView.findViewById(id);
      if (txtSkip == null) {
        break missingId;
      }

      id = R.id.txt_temporary;
      TextView txtTemporary = rootView.findViewById(id);
      if (txtTemporary == null) {
        break missingId;
      }

      id = R.id.txt_why_signin;
      TextView txtWhySignin = rootView.findViewById(id);
      if (txtWhySignin == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutSplashLogin; every other argument is
      // one of the non-null lookups above.
      return new ActivitySplashLoginBinding((ConstraintLayoutClickSupport) rootView, googleSignIn,
          imgByMayank, imgLogo, imgLogoName, layoutSplashLogin, llLogo, txtInfo, txtSkip,
          txtTemporary, txtWhySignin);
    }
    // getResourceName returns package:type/entry, for example
    // com.braretro.androidbreakdown:id/txt_skip when the skip text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
