/*
 * Binds the chatnew_layout tree, a LinearLayout root with a FrameLayout container, two ImageViews,
 * a RelativeLayout and an included toolbar. Unlike the flat bindings, the chat_toolbar view is not
 * kept as a view: bind passes it to ChatToolbarLayoutBinding.bind and stores the nested binding
 * that comes back. Lookups run in the order chat_toolbar, container, iv_close_tip, iv_waring,
 * rl_top_tip. Any missing id, including one inside the toolbar, ends the call with a
 * NullPointerException naming that id.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

/**
 * A view binding class for the {@code chatnew_layout.xml}.
 */
public final class ChatnewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; the included toolbar's root view is reached through
   * chatToolbar.getRoot().
   */
  @NonNull
  public final ChatToolbarLayoutBinding chatToolbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final ImageView ivWaring;

  @NonNull
  public final RelativeLayout rlTopTip;

  private ChatnewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ChatToolbarLayoutBinding chatToolbar, @NonNull FrameLayout container,
      @NonNull ImageView ivCloseTip, @NonNull ImageView ivWaring,
      @NonNull RelativeLayout rlTopTip) {
    this.rootView = rootView;
    this.chatToolbar = chatToolbar;
    this.container = container;
    this.ivCloseTip = ivCloseTip;
    this.ivWaring = ivWaring;
    this.rlTopTip = rlTopTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatnewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatnewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is done separately below when
    // attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.chatnew_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatnewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chat_toolbar;
      // Kept as a plain View because only its root is needed here; the nested bind does the typed
      // lookups inside it.
      View chatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbar == null) {
        break missingId;
      }
      // If the included layout lacks any of its five ids, the nested bind throws its own
      // NullPointerException naming the inner id, and it leaves this method before container and
      // the later ids are checked.
      ChatToolbarLayoutBinding binding_chatToolbar = ChatToolbarLayoutBinding.bind(chatToolbar);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close_tip;
      ImageView ivCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip == null) {
        break missingId;
      }

      id = R.id.iv_waring;
      ImageView ivWaring = ViewBindings.findChildViewById(rootView, id);
      if (ivWaring == null) {
        break missingId;
      }

      id = R.id.rl_top_tip;
      RelativeLayout rlTopTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTip == null) {
        break missingId;
      }

      // This throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new ChatnewLayoutBinding((LinearLayout) rootView, binding_chatToolbar, container,
          ivCloseTip, ivWaring, rlTopTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
