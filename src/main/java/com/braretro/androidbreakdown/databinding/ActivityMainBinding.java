/*
 * Holds typed references to the activity_main layout: a ConstraintLayout root with nine required
 * descendants, among them a BottomNavigationView, a Toolbar, a CoordinatorLayout, a ProgressBar
 * and a plain View. The inflate overloads build the hierarchy and delegate to bind. bind resolves
 * each ID with findViewById under the root, stops at the first absent one and throws a
 * NullPointerException naming that resource. Once built, the binding holds the view references
 * found at bind time in final fields.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.braretro.androidbreakdown.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final RelativeLayout llAppUpdate;

  /**
   * After a successful bind this is never the root object, because the root must also pass the
   * ConstraintLayout cast and no view can be both classes.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final ProgressBar progressUpdate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDebugBuild;

  @NonNull
  public final TextView txtUpdateStatus;

  /**
   * Declared as plain View, so any widget with the view_divider ID satisfies the lookup; callers
   * that need a subtype must cast it themselves.
   */
  @NonNull
  public final View viewDivider;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull Button btnUpdate,
      @NonNull RelativeLayout llAppUpdate, @NonNull CoordinatorLayout mainLayout,
      @NonNull ProgressBar progressUpdate, @NonNull Toolbar toolbar,
      @NonNull TextView txtDebugBuild, @NonNull TextView txtUpdateStatus, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.btnUpdate = btnUpdate;
    this.llAppUpdate = llAppUpdate;
    this.mainLayout = mainLayout;
    this.progressUpdate = progressUpdate;
    this.toolbar = toolbar;
    this.txtDebugBuild = txtDebugBuild;
    this.txtUpdateStatus = txtUpdateStatus;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to report its resource name.
    int id;
    // Lookups run in field order, so if several views are missing, the error names the earliest
    // one, starting with bottomNavigationView's ID.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ll_app_update;
      RelativeLayout llAppUpdate = rootView.findViewById(id);
      if (llAppUpdate == null) {
        break missingId;
      }

      id = R.id.main_layout;
      CoordinatorLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_update;
      ProgressBar progressUpdate = rootView.findViewById(id);
      if (progressUpdate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the AppCompat Toolbar type, so a platform android.widget.Toolbar under this ID
      // would fail the implicit cast.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_debug_build;
      TextView txtDebugBuild = rootView.findViewById(id);
      if (txtDebugBuild == null) {
        break missingId;
      }

      id = R.id.txt_update_status;
      TextView txtUpdateStatus = rootView.findViewById(id);
      if (txtUpdateStatus == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The ten arguments follow constructor order; the ConstraintLayout cast throws
      // ClassCastException if bind was handed a different root type.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationView, btnUpdate,
          llAppUpdate, mainLayout, progressUpdate, toolbar, txtDebugBuild, txtUpdateStatus,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
