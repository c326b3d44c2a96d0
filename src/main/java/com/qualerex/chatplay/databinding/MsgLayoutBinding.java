/*
 * Binds the message layout, a LinearLayout root with a required container child, into a
 * ViewBinding; bind looks up container, reuses the root as llMsgRoot, and throws naming container
 * if it is absent.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.agora.openlive.R;

public final class MsgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llMsgRoot;

  /**
   * Only bind builds this; rootView and llMsgRoot receive the same view.
   */
  private MsgLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout llMsgRoot) {
    this.rootView = rootView;
    this.container = container;
    this.llMsgRoot = llMsgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, so bind always receives the inflated root; passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgLayoutBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.container;
      // ViewBindings.findChildViewById searches only below the root, so container has to be a
      // descendant and cannot be the root.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself is the message root layout.
      LinearLayout llMsgRoot = (LinearLayout) rootView;

      // rootView must be a LinearLayout, or both this cast and the one above throw
      // ClassCastException.
      return new MsgLayoutBinding((LinearLayout) rootView, container, llMsgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
