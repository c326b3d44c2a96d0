/*
 * Binds an inflated layout whose RelativeLayout root holds three text views and a LinearLayout.
 * inflate builds the view tree without attaching it, adds it to the given parent if asked, and
 * passes the root to bind. bind looks up four ids in order and builds the binding only when every
 * one is found.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

public final class PermissionsDialogLauoytBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allow;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  private PermissionsDialogLauoytBinding(@NonNull RelativeLayout rootView, @NonNull TextView allow,
      @NonNull LinearLayout content, @NonNull TextView hint, @NonNull TextView title) {
    this.rootView = rootView;
    this.allow = allow;
    this.content = content;
    this.hint = hint;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsDialogLauoytBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root takes no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsDialogLauoytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permissions_dialog_lauoyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsDialogLauoytBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run allow, content, hint, title. The first null result breaks out with id still set
    // to that view's id, and the later views are never searched.
    missingId: {
      id = R.id.allow;
      TextView allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new PermissionsDialogLauoytBinding((RelativeLayout) rootView, allow, content, hint,
          title);
    }
    // getResourceName turns the numeric id into its resource name. If hint is absent, for example,
    // the message is the fixed prefix followed by a name ending in id/hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
