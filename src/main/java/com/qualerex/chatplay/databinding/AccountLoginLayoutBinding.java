/*
 * Wraps the account login layout in a binding with five required children: account and password
 * fields, a password-login text, a return row and a gradient title. inflate builds the tree and
 * hands it to bind. bind looks the views up in a fixed order and either returns a binding with
 * every field set or throws on the first one it cannot find.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.widget.GradientTextView;
import com.qualerex.chatplay.R;

public final class AccountLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView passwordLogin;

  @NonNull
  public final LinearLayout returnQuickLin;

  @NonNull
  public final GradientTextView topTv;

  private AccountLoginLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText accountEdit, @NonNull EditText passwordEdit,
      @NonNull TextView passwordLogin, @NonNull LinearLayout returnQuickLin,
      @NonNull GradientTextView topTv) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.passwordEdit = passwordEdit;
    this.passwordLogin = passwordLogin;
    this.returnQuickLin = returnQuickLin;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. The root joins
    // parent only through the addView below.
    View root = inflater.inflate(R.layout.account_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLoginLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it still holds the id whose view was
    // missing. For example, with both edits found but no password_login, the exception reports
    // R.id.password_login.
    missingId: {
      id = R.id.account_edit;
      EditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_login;
      TextView passwordLogin = ViewBindings.findChildViewById(rootView, id);
      if (passwordLogin == null) {
        break missingId;
      }

      id = R.id.returnQuickLin;
      LinearLayout returnQuickLin = ViewBindings.findChildViewById(rootView, id);
      if (returnQuickLin == null) {
        break missingId;
      }

      id = R.id.top_tv;
      // findChildViewById is generic, so a view with this id that is not a GradientTextView fails
      // at this assignment with a ClassCastException.
      GradientTextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; otherwise a
      // ClassCastException is thrown before any binding exists.
      return new AccountLoginLayoutBinding((RelativeLayout) rootView, accountEdit, passwordEdit,
          passwordLogin, returnQuickLin, topTv);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
