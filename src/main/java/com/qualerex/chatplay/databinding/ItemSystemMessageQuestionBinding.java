/*
 * Binds item_system_message_question, a RelativeLayout root that holds a plain View called line
 * and a TextView. bind resolves line and then textView by id and throws naming the first id not
 * found. The root appears twice, as the private rootLayout that getRoot returns and as the public
 * rootView field, which are one object.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

public final class ItemSystemMessageQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Typed as a plain View, so callers get only the View methods on it unless they cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textView;

  private ItemSystemMessageQuestionBinding(@NonNull RelativeLayout rootLayout, @NonNull View line,
      @NonNull RelativeLayout rootView, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.line = line;
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSystemMessageQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMessageQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater set the root's layout params; attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_system_message_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMessageQuestionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    missingId: {
      id = R.id.line;
      // Any View subtype matches here, so this lookup fails only when no child has the id.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The underscore separates this local from the rootView parameter; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemSystemMessageQuestionBinding((RelativeLayout) rootView, line, rootView_,
          textView);
    }
    // id is either R.id.line or R.id.textView, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
