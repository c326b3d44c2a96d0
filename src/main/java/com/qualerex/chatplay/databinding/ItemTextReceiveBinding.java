/*
 * Binds item_text_receive, a LinearLayout root that is also exposed as llTextReceive and holds
 * eight required child views of text, image, layout and progress-bar types. inflate builds the
 * tree and bind looks up each child in a fixed order, throwing a NullPointerException on the first
 * missing id. Only when all eight are found is the root cast and the binding built. Callers use
 * the public fields, and getRoot returns the same layout as llTextReceive.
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

import com.qualerex.chatplay.R;

public final class ItemTextReceiveBinding implements ViewBinding {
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

  private ItemTextReceiveBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater give the root layout params without attaching it; attaching is
    // done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_text_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextReceiveBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // Every break in this block leads to the throw below, and each failed check leaves id set to
    // the view just searched for.
    missingId: {
      // Lookups stop at the first miss, so if both chat_item_fail and item_tvTime were absent, the
      // message would name chat_item_fail, which is checked fourth of eight.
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
      // The result is cast to the type asked for at this call, so a child with this id that is not
      // a ProgressBar throws ClassCastException, not the missing-view error.
      ProgressBar chatItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (chatItemProgress == null) {
        break missingId;
      }

      id = R.id.item_tvTime;
      TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTime == null) {
        break missingId;
      }

      // The root is cast only after all eight children were found; a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      // The root is passed twice, as the private root and as llTextReceive.
      return new ItemTextReceiveBinding((LinearLayout) rootView, chatItemAddMoney, chatItemContentImg,
          chatItemContentText, chatItemFail, chatItemHeader, chatItemLayoutContent,
          chatItemProgress, itemTvTime, llTextReceive);
    }
    // getResourceName gives the id as package:type/entry, so when the time label is the one
    // missing the message ends in id/item_tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
