/*
 * Binds the login_layout layout, a FrameLayout root whose ten children include TextViews,
 * LinearLayouts, a RelativeLayout and an AVLoadingIndicatorView. inflate builds the view tree and
 * hands its root to bind. bind resolves each child by id in field order and either returns a
 * binding holding all ten or throws a NullPointerException naming the first one it cannot find.
 * The binding keeps only final references, fixed at bind time.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;
import com.qualerex.chatplay.R;

public final class LoginLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountLogin;

  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final TextView isAgree2;

  @NonNull
  public final LinearLayout llLogo;

  /**
   * A child RelativeLayout found by the login_layout id, held separately from rootView, which is
   * the FrameLayout root.
   */
  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final TextView phoneIdLogin;

  @NonNull
  public final LinearLayout privacyPolicyLayout;

  @NonNull
  public final LinearLayout textLin;

  @NonNull
  public final TextView userHint1;

  @NonNull
  public final TextView userHint2;

  private LoginLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView accountLogin,
      @NonNull AVLoadingIndicatorView avi, @NonNull TextView isAgree2, @NonNull LinearLayout llLogo,
      @NonNull RelativeLayout loginLayout, @NonNull TextView phoneIdLogin,
      @NonNull LinearLayout privacyPolicyLayout, @NonNull LinearLayout textLin,
      @NonNull TextView userHint1, @NonNull TextView userHint2) {
    this.rootView = rootView;
    this.accountLogin = accountLogin;
    this.avi = avi;
    this.isAgree2 = isAgree2;
    this.llLogo = llLogo;
    this.loginLayout = loginLayout;
    this.phoneIdLogin = phoneIdLogin;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.textLin = textLin;
    this.userHint1 = userHint1;
    this.userHint2 = userHint2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params while inflating; attachToParent then adds the root
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Ten lookups follow in field order; with both user_hint views absent, for example, the
      // exception names user_hint1 because it is tried first.
      id = R.id.account_login;
      TextView accountLogin = ViewBindings.findChildViewById(rootView, id);
      if (accountLogin == null) {
        break missingId;
      }

      id = R.id.avi;
      AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.is_agree2;
      TextView isAgree2 = ViewBindings.findChildViewById(rootView, id);
      if (isAgree2 == null) {
        break missingId;
      }

      id = R.id.llLogo;
      LinearLayout llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.login_layout;
      RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.phone_id_login;
      TextView phoneIdLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneIdLogin == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      LinearLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.text_lin;
      LinearLayout textLin = ViewBindings.findChildViewById(rootView, id);
      if (textLin == null) {
        break missingId;
      }

      id = R.id.user_hint1;
      TextView userHint1 = ViewBindings.findChildViewById(rootView, id);
      if (userHint1 == null) {
        break missingId;
      }

      id = R.id.user_hint2;
      TextView userHint2 = ViewBindings.findChildViewById(rootView, id);
      if (userHint2 == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other root
      // type.
      return new LoginLayoutBinding((FrameLayout) rootView, accountLogin, avi, isAgree2, llLogo,
          loginLayout, phoneIdLogin, privacyPolicyLayout, textLin, userHint1, userHint2);
    }
    // id still holds the constant whose lookup returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
