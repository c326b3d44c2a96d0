/*
 * Binds the chat_toolbar_layout tree, a LinearLayout root with an ImageView, two RelativeLayouts
 * and two TextViews, each found by id. The inflate overloads build the tree and call bind. bind
 * checks chat_more, common_toolbar, common_toolbar_back, info_online and nickname in that order
 * and stops at the first one missing. ChatnewLayoutBinding.bind also calls this bind on its
 * included toolbar view, so a missing id here also comes up when that outer layout is bound.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

/**
 * A view binding class for the {@code chat_toolbar_layout.xml}.
 */
public final class ChatToolbarLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot; when this binding is nested in ChatnewLayoutBinding, this is the view
   * found under the chat_toolbar id there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatMore;

  @NonNull
  public final RelativeLayout commonToolbar;

  @NonNull
  public final RelativeLayout commonToolbarBack;

  @NonNull
  public final TextView infoOnline;

  @NonNull
  public final TextView nickname;

  /**
   * Called only from bind once all five lookups have returned views.
   */
  private ChatToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatMore,
      @NonNull RelativeLayout commonToolbar, @NonNull RelativeLayout commonToolbarBack,
      @NonNull TextView infoOnline, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.chatMore = chatMore;
    this.commonToolbar = commonToolbar;
    this.commonToolbarBack = commonToolbarBack;
    this.infoOnline = infoOnline;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not applied, so the caller must supply
    // them when it attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so layout params can be built for its type; attaching, if requested,
    // happens below.
    View root = inflater.inflate(R.layout.chat_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatToolbarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id holding the id that failed, which the lines after the block turn into
    // the exception message.
    missingId: {
      id = R.id.chat_more;
      ImageView chatMore = ViewBindings.findChildViewById(rootView, id);
      if (chatMore == null) {
        break missingId;
      }

      id = R.id.common_toolbar;
      RelativeLayout commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }

      id = R.id.common_toolbar_back;
      RelativeLayout commonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarBack == null) {
        break missingId;
      }

      id = R.id.info_online;
      TextView infoOnline = ViewBindings.findChildViewById(rootView, id);
      if (infoOnline == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // When this is called from ChatnewLayoutBinding, the included view must itself be a
      // LinearLayout, or this cast throws ClassCastException.
      return new ChatToolbarLayoutBinding((LinearLayout) rootView, chatMore, commonToolbar,
          commonToolbarBack, infoOnline, nickname);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
