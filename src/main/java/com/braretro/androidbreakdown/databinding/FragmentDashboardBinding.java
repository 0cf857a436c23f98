/*
 * Binds the dashboard layout, whose root is a ScrollView, to typed references for forty of its
 * views. inflate creates the tree from R.layout.fragment_dashboard and passes the root to bind.
 * bind runs thirty-nine id lookups in a fixed order and takes scrollView from the root itself. It
 * then either returns a fully populated object or throws on the first view it cannot find. All
 * fields are public and final, so callers read views straight from the binding, and getRoot gives
 * the ScrollView for the host to display.
 */
package com.braretro.androidbreakdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.common.SignInButton;
import com.braretro.androidbreakdown.R;
import com.braretro.androidbreakdown.views.BadgeView;
import com.braretro.androidbreakdown.views.CoinView;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Same object as the public scrollView field, since both come from the view passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Custom view type from the app's views package; bind requires it under badge_view.
   */
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnGetCoins;

  /**
   * SignInButton from Google Play services, found by btn_sign_in like any other view; nothing here
   * configures it.
   */
  @NonNull
  public final SignInButton btnSignIn;

  @NonNull
  public final CardView cardAbout;

  @NonNull
  public final CardView cardInterviewQa;

  @NonNull
  public final CardView cardInviteFriend;

  @NonNull
  public final CardView cardLesson;

  @NonNull
  public final CardView cardManualDataSync;

  @NonNull
  public final CardView cardRequestLesson;

  @NonNull
  public final CardView cardShortcut;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardViewLogin;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * The coin dialog binding also looks up R.id.coin_view. Each binding holds the view found in the
   * tree it was given, so the two references are independent.
   */
  @NonNull
  public final CoinView coinView;

  @NonNull
  public final ConstraintLayout constLessonStatus;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView imgInterviewQa;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView imgProgress;

  @NonNull
  public final LinearLayout llInterviewQue;

  @NonNull
  public final LinearLayout llMore;

  /**
   * Only the reference is provided. No adapter or layout manager is set here, so the list shows
   * items only once the caller sets them.
   */
  @NonNull
  public final RecyclerView recyclerViewTimestamps;

  /**
   * Not a child view: bind sets this by casting the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txtBadgeLabel;

  @NonNull
  public final TextView txtGreeting;

  @NonNull
  public final TextView txtInterviewQa;

  /**
   * txt_lesson_name is also bound by the lesson-completion binding, but each lookup is scoped to
   * its own root.
   */
  @NonNull
  public final TextView txtLessonName;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final TextView txtViewAllBadge;

  @NonNull
  public final TextView txtWaitForSync;

  /**
   * Only stores references. Many parameters share a type (nine CardViews, sixteen TextViews), so a
   * swapped pair in the call from bind would still compile. The argument order there must match
   * this list exactly.
   */
  private FragmentDashboardBinding(@NonNull ScrollView rootView, @NonNull BadgeView badgeView,
      @NonNull Button btnContinue, @NonNull Button btnGetCoins, @NonNull SignInButton btnSignIn,
      @NonNull CardView cardAbout, @NonNull CardView cardInterviewQa,
      @NonNull CardView cardInviteFriend, @NonNull CardView cardLesson,
      @NonNull CardView cardManualDataSync, @NonNull CardView cardRequestLesson,
      @NonNull CardView cardShortcut, @NonNull CardView cardView2,
      @NonNull CardView cardViewLogin, @NonNull ConstraintLayout clMain,
      @NonNull CoinView coinView, @NonNull ConstraintLayout constLessonStatus,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView imgInterviewQa,
      @NonNull ImageView imgProfile, @NonNull ImageView imgProgress,
      @NonNull LinearLayout llInterviewQue, @NonNull LinearLayout llMore,
      @NonNull RecyclerView recyclerViewTimestamps, @NonNull ScrollView scrollView,
      @NonNull TextView textView, @NonNull TextView textView11, @NonNull TextView textView2,
      @NonNull TextView textView4, @NonNull TextView textView9, @NonNull TextView txtBadgeLabel,
      @NonNull TextView txtGreeting, @NonNull TextView txtInterviewQa,
      @NonNull TextView txtLessonName, @NonNull TextView txtLogin, @NonNull TextView txtMore,
      @NonNull TextView txtPrivacy, @NonNull TextView txtTerms, @NonNull TextView txtVersion,
      @NonNull TextView txtViewAllBadge, @NonNull TextView txtWaitForSync) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.btnContinue = btnContinue;
    this.btnGetCoins = btnGetCoins;
    this.btnSignIn = btnSignIn;
    this.cardAbout = cardAbout;
    this.cardInterviewQa = cardInterviewQa;
    this.cardInviteFriend = cardInviteFriend;
    this.cardLesson = cardLesson;
    this.cardManualDataSync = cardManualDataSync;
    this.cardRequestLesson = cardRequestLesson;
    this.cardShortcut = cardShortcut;
    this.cardView2 = cardView2;
    this.cardViewLogin = cardViewLogin;
    this.clMain = clMain;
    this.coinView = coinView;
    this.constLessonStatus = constLessonStatus;
    this.flexboxLayout = flexboxLayout;
    this.imgInterviewQa = imgInterviewQa;
    this.imgProfile = imgProfile;
    this.imgProgress = imgProgress;
    this.llInterviewQue = llInterviewQue;
    this.llMore = llMore;
    this.recyclerViewTimestamps = recyclerViewTimestamps;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textView11 = textView11;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView9 = textView9;
    this.txtBadgeLabel = txtBadgeLabel;
    this.txtGreeting = txtGreeting;
    this.txtInterviewQa = txtInterviewQa;
    this.txtLessonName = txtLessonName;
    this.txtLogin = txtLogin;
    this.txtMore = txtMore;
    this.txtPrivacy = txtPrivacy;
    this.txtTerms = txtTerms;
    this.txtVersion = txtVersion;
    this.txtViewAllBadge = txtViewAllBadge;
    this.txtWaitForSync = txtWaitForSync;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView held in the scrollView field.
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so LayoutInflater ignores the root's layout_ attributes and the
    // caller sets params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes this call return the new ScrollView root rather than
    // parent. Attaching afterwards with addView keeps bind working on that root, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path below can name it.
    int id;
    // Every lookup breaks here on null. The return is reached only when none failed, which is what
    // makes every @NonNull field hold a view.
    missingId: {
      // Lookups run in this fixed order. With several views absent, the error always names the
      // earliest one, for example badge_view before btn_continue.
      id = R.id.badge_view;
      BadgeView badgeView = rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_get_coins;
      Button btnGetCoins = rootView.findViewById(id);
      if (btnGetCoins == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      SignInButton btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.card_about;
      CardView cardAbout = rootView.findViewById(id);
      if (cardAbout == null) {
        break missingId;
      }

      id = R.id.card_interview_qa;
      CardView cardInterviewQa = rootView.findViewById(id);
      if (cardInterviewQa == null) {
        break missingId;
      }

      id = R.id.card_invite_friend;
      CardView cardInviteFriend = rootView.findViewById(id);
      if (cardInviteFriend == null) {
        break missingId;
      }

      id = R.id.card_lesson;
      CardView cardLesson = rootView.findViewById(id);
      if (cardLesson == null) {
        break missingId;
      }

      id = R.id.card_manual_data_sync;
      CardView cardManualDataSync = rootView.findViewById(id);
      if (cardManualDataSync == null) {
        break missingId;
      }

      id = R.id.card_request_lesson;
      CardView cardRequestLesson = rootView.findViewById(id);
      if (cardRequestLesson == null) {
        break missingId;
      }

      id = R.id.card_shortcut;
      CardView cardShortcut = rootView.findViewById(id);
      if (cardShortcut == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardViewLogin;
      CardView cardViewLogin = rootView.findViewById(id);
      if (cardViewLogin == null) {
        break missingId;
      }

      // findViewById checks the root itself and searches all descendants, so clMain is found at
      // any depth below the ScrollView.
      id = R.id.cl_main;
      ConstraintLayout clMain = rootView.findViewById(id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.coin_view;
      CoinView coinView = rootView.findViewById(id);
      if (coinView == null) {
        break missingId;
      }

      id = R.id.const_lesson_status;
      ConstraintLayout constLessonStatus = rootView.findViewById(id);
      if (constLessonStatus == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = rootView.findViewById(id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.img_interview_qa;
      ImageView imgInterviewQa = rootView.findViewById(id);
      if (imgInterviewQa == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_progress;
      ImageView imgProgress = rootView.findViewById(id);
      if (imgProgress == null) {
        break missingId;
      }

      id = R.id.ll_interview_que;
      LinearLayout llInterviewQue = rootView.findViewById(id);
      if (llInterviewQue == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.recycler_view_timestamps;
      RecyclerView recyclerViewTimestamps = rootView.findViewById(id);
      if (recyclerViewTimestamps == null) {
        break missingId;
      }

      // Taken from the root without an id or a null check. If the root is not a ScrollView, this
      // throws ClassCastException after twenty-three lookups have already succeeded, instead of
      // the missing-view error.
      ScrollView scrollView = (ScrollView) rootView;

      // Lookups resume after the cast. textView, textView11, textView2, textView4 and textView9
      // are separate ids, and each must be present.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.txt_badge_label;
      TextView txtBadgeLabel = rootView.findViewById(id);
      if (txtBadgeLabel == null) {
        break missingId;
      }

      id = R.id.txt_greeting;
      TextView txtGreeting = rootView.findViewById(id);
      if (txtGreeting == null) {
        break missingId;
      }

      id = R.id.txt_interview_qa;
      TextView txtInterviewQa = rootView.findViewById(id);
      if (txtInterviewQa == null) {
        break missingId;
      }

      id = R.id.txt_lesson_name;
      TextView txtLessonName = rootView.findViewById(id);
      if (txtLessonName == null) {
        break missingId;
      }

      id = R.id.txt_login;
      TextView txtLogin = rootView.findViewById(id);
      if (txtLogin == null) {
        break missingId;
      }

      id = R.id.txt_more;
      TextView txtMore = rootView.findViewById(id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = rootView.findViewById(id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      TextView txtTerms = rootView.findViewById(id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.txt_view_all_badge;
      TextView txtViewAllBadge = rootView.findViewById(id);
      if (txtViewAllBadge == null) {
        break missingId;
      }

      // This is the last required view. If it alone is missing, all thirty-eight earlier lookups
      // succeed and the error names txt_wait_for_sync.
      id = R.id.txt_wait_for_sync;
      TextView txtWaitForSync = rootView.findViewById(id);
      if (txtWaitForSync == null) {
        break missingId;
      }

      // Casts the root again for the rootView field. The argument list mirrors the constructor's
      // parameter order one for one.
      return new FragmentDashboardBinding((ScrollView) rootView, badgeView, btnContinue, btnGetCoins,
          btnSignIn, cardAbout, cardInterviewQa, cardInviteFriend, cardLesson, cardManualDataSync,
          cardRequestLesson, cardShortcut, cardView2, cardViewLogin, clMain, coinView,
          constLessonStatus, flexboxLayout, imgInterviewQa, imgProfile, imgProgress, llInterviewQue,
          llMore, recyclerViewTimestamps, scrollView, textView, textView11, textView2, textView4,
          textView9, txtBadgeLabel, txtGreeting, txtInterviewQa, txtLessonName, txtLogin, txtMore,
          txtPrivacy, txtTerms, txtVersion, txtViewAllBadge, txtWaitForSync);
    }
    // getResourceName turns the int id into a name such as <package>:id/txt_terms, so the message
    // is readable. If the id has no entry in these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
