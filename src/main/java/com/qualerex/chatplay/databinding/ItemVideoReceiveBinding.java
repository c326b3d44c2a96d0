/*
 * Binds the item_video_receive layout, a LinearLayout root holding nine required descendants, one
 * of them a BubbleImageView, and keeps each one in a typed public field. Each inflate call ends in
 * bind, so a view built by either route is checked the same way. bind walks the ids in a fixed
 * order and builds the binding only when all nine were found. Otherwise it converts the first
 * missing id to its resource name and throws. The root is stored twice, as the private rootView
 * returned by getRoot and as llTextReceive.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmelor.widget.BubbleImageView;
import com.qualerex.chatplay.R;

public final class ItemVideoReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleImageView bivPic;

  @NonNull
  public final TextView chatItemAddMoney;

  @NonNull
  public final ImageView chatItemFail;

  @NonNull
  public final ImageView chatItemHeader;

  /**
   * A RelativeLayout in this layout, so code shared with layouts whose chatItemLayoutContent is a
   * LinearLayout cannot assume one type.
   */
  @NonNull
  public final RelativeLayout chatItemLayoutContent;

  @NonNull
  public final TextView chatItemName;

  @NonNull
  public final ProgressBar chatItemProgress;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Holds the root view itself and is never searched for by id.
   */
  @NonNull
  public final LinearLayout llTextReceive;

  private ItemVideoReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleImageView bivPic, @NonNull TextView chatItemAddMoney,
      @NonNull ImageView chatItemFail, @NonNull ImageView chatItemHeader,
      @NonNull RelativeLayout chatItemLayoutContent, @NonNull TextView chatItemName,
      @NonNull ProgressBar chatItemProgress, @NonNull TextView itemTvTime,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llTextReceive) {
    this.rootView = rootView;
    this.bivPic = bivPic;
    this.chatItemAddMoney = chatItemAddMoney;
    this.chatItemFail = chatItemFail;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemName = chatItemName;
    this.chatItemProgress = chatItemProgress;
    this.itemTvTime = itemTvTime;
    this.ivPlay = ivPlay;
    this.llTextReceive = llTextReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded here. Inflating with false and then calling
    // addView attaches the view exactly once, while the parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_video_receive, parent, false);
    if (attachToParent) {
      // parent is only @Nullable for the detached case; this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoReceiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // A labelled block replaces nine nested ifs: each failed lookup breaks out to the shared
    // throw, and falling off the end is impossible because the last statement returns.
    missingId: {
      id = R.id.biv_pic;
      // The declared type is checked only by an unchecked generic return. If the view with this id
      // is of another class, the failure surfaces as a ClassCastException here, not as the
      // missing-view exception.
      BubbleImageView bivPic = ViewBindings.findChildViewById(rootView, id);
      if (bivPic == null) {
        break missingId;
      }

      id = R.id.chat_item_add_money;
      TextView chatItemAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (chatItemAddMoney == null) {
        break missingId;
      }

      id = R.id.chat_item_fail;
      ImageView chatItemFail = ViewBindings.findChildViewById(rootView, id);
      if (chatItemFail == null) {
        break missingId;
      }

      id = R.id.chat_item_header;
      ImageView chatItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatItemHeader == null) {
        break missingId;
      }

      id = R.id.chat_item_layout_content;
      RelativeLayout chatItemLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (chatItemLayoutContent == null) {
        break missingId;
      }

      id = R.id.chat_item_name;
      TextView chatItemName = ViewBindings.findChildViewById(rootView, id);
      if (chatItemName == null) {
        break missingId;
      }

      id = R.id.chat_item_progress;
      ProgressBar chatItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (chatItemProgress == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTime == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Same object as the root; the cast fails if the inflated layout's top element is not a
      // LinearLayout.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      return new ItemVideoReceiveBinding((LinearLayout) rootView, bivPic, chatItemAddMoney,
          chatItemFail, chatItemHeader, chatItemLayoutContent, chatItemName, chatItemProgress,
          itemTvTime, ivPlay, llTextReceive);
    }
    // At this point id equals the last id assigned before the break. For example, if only iv_play
    // is absent, the eight earlier lookups pass and the message names iv_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
