/*
 * Gives named, typed access to the views of the item_call_time_receive layout. Instances come from
 * inflate, which inflates the layout and delegates to bind, or from bind applied to an existing
 * row. bind checks eight child ids in order and throws a NullPointerException naming the first one
 * missing. It then builds the binding with the root LinearLayout, which is also stored as
 * llTextReceive. As a result, getRoot and llTextReceive return the same object.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;

public final class ItemCallTimeReceiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies the same object that llTextReceive holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatItemAddMoney;

  @NonNull
  public final ImageView chatItemContentImg;

  @NonNull
  public final TextView chatItemContentText;

  @NonNull
  public final ImageView chatItemFail;

  @NonNull
  public final ImageView chatItemHeader;

  @NonNull
  public final LinearLayout chatItemLayoutContent;

  @NonNull
  public final ProgressBar chatItemProgress;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final LinearLayout llTextReceive;

  /**
   * Private, so construction goes through bind after all lookups have succeeded.
   */
  private ItemCallTimeReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatItemAddMoney, @NonNull ImageView chatItemContentImg,
      @NonNull TextView chatItemContentText, @NonNull ImageView chatItemFail,
      @NonNull ImageView chatItemHeader, @NonNull LinearLayout chatItemLayoutContent,
      @NonNull ProgressBar chatItemProgress, @NonNull TextView itemTvTime,
      @NonNull LinearLayout llTextReceive) {
    this.rootView = rootView;
    this.chatItemAddMoney = chatItemAddMoney;
    this.chatItemContentImg = chatItemContentImg;
    this.chatItemContentText = chatItemContentText;
    this.chatItemFail = chatItemFail;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemProgress = chatItemProgress;
    this.itemTvTime = itemTvTime;
    this.llTextReceive = llTextReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The null parent means the root's layout_* attributes are not turned into LayoutParams.
   */
  @NonNull
  public static ItemCallTimeReceiveBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull
  public static ItemCallTimeReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the row root even when a parent is
    // given; the parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_call_time_receive, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallTimeReceiveBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // A break from anywhere in this block leaves id set to the view that was not found.
    missingId: {
      // Lookups run in this order, so with both chat_item_add_money and item_tv_time absent, the
      // exception names chat_item_add_money.
      id = R.id.chat_item_add_money;
      TextView chatItemAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (chatItemAddMoney == null) {
        break missingId;
      }

      id = R.id.chat_item_content_img;
      ImageView chatItemContentImg = ViewBindings.findChildViewById(rootView, id);
      if (chatItemContentImg == null) {
        break missingId;
      }

      id = R.id.chat_item_content_text;
      TextView chatItemContentText = ViewBindings.findChildViewById(rootView, id);
      if (chatItemContentText == null) {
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
      LinearLayout chatItemLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (chatItemLayoutContent == null) {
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

      // Not a lookup: the root serves as llTextReceive. A non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      // The root is cast again for rootView, giving both fields the same object.
      return new ItemCallTimeReceiveBinding((LinearLayout) rootView, chatItemAddMoney,
          chatItemContentImg, chatItemContentText, chatItemFail, chatItemHeader,
          chatItemLayoutContent, chatItemProgress, itemTvTime, llTextReceive);
    }
    // Reached only on a break; getResourceName yields the package:type/entry form of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
