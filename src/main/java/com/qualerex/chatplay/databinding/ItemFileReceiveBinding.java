/*
 * Gives named, typed access to the views of the item_file_receive layout. inflate inflates the row
 * and delegates to bind, which can also wrap an existing row. bind resolves nine required children
 * by id in a fixed order and throws a NullPointerException naming the first one absent. Otherwise
 * it passes them, along with the root LinearLayout, to the private constructor. The root is stored
 * in both rootView and llTextReceive, so getRoot and that field return the same object.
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

public final class ItemFileReceiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as llTextReceive.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatItemFail;

  @NonNull
  public final ImageView chatItemHeader;

  @NonNull
  public final ProgressBar chatItemProgress;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final LinearLayout llTextReceive;

  @NonNull
  public final TextView msgTvFileName;

  @NonNull
  public final TextView msgTvFileSize;

  @NonNull
  public final LinearLayout rcMessage;

  @NonNull
  public final TextView rcMsgCanceled;

  @NonNull
  public final ImageView rcMsgIvFileTypeImage;

  /**
   * Private, so every view argument has already been found by bind.
   */
  private ItemFileReceiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatItemFail,
      @NonNull ImageView chatItemHeader, @NonNull ProgressBar chatItemProgress,
      @NonNull TextView itemTvTime, @NonNull LinearLayout llTextReceive,
      @NonNull TextView msgTvFileName, @NonNull TextView msgTvFileSize,
      @NonNull LinearLayout rcMessage, @NonNull TextView rcMsgCanceled,
      @NonNull ImageView rcMsgIvFileTypeImage) {
    this.rootView = rootView;
    this.chatItemFail = chatItemFail;
    this.chatItemHeader = chatItemHeader;
    this.chatItemProgress = chatItemProgress;
    this.itemTvTime = itemTvTime;
    this.llTextReceive = llTextReceive;
    this.msgTvFileName = msgTvFileName;
    this.msgTvFileSize = msgTvFileSize;
    this.rcMessage = rcMessage;
    this.rcMsgCanceled = rcMsgCanceled;
    this.rcMsgIvFileTypeImage = rcMsgIvFileTypeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_* attributes are not applied as LayoutParams.
   */
  @NonNull
  public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull
  public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_file_receive, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileReceiveBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Any break leaves id at the lookup that returned null, for the single error path below.
    missingId: {
      // Order fixes which id is reported. If chat_item_fail and rc_message are both absent, the
      // message names chat_item_fail.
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

      // Not a lookup: the root doubles as llTextReceive, and a non-LinearLayout root throws
      // ClassCastException here before the remaining checks.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      id = R.id.msg_tv_file_name;
      TextView msgTvFileName = ViewBindings.findChildViewById(rootView, id);
      if (msgTvFileName == null) {
        break missingId;
      }

      id = R.id.msg_tv_file_size;
      TextView msgTvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (msgTvFileSize == null) {
        break missingId;
      }

      id = R.id.rc_message;
      LinearLayout rcMessage = ViewBindings.findChildViewById(rootView, id);
      if (rcMessage == null) {
        break missingId;
      }

      id = R.id.rc_msg_canceled;
      TextView rcMsgCanceled = ViewBindings.findChildViewById(rootView, id);
      if (rcMsgCanceled == null) {
        break missingId;
      }

      id = R.id.rc_msg_iv_file_type_image;
      ImageView rcMsgIvFileTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (rcMsgIvFileTypeImage == null) {
        break missingId;
      }

      // Casting the root again gives rootView the same object as llTextReceive.
      return new ItemFileReceiveBinding((LinearLayout) rootView, chatItemFail, chatItemHeader,
          chatItemProgress, itemTvTime, llTextReceive, msgTvFileName, msgTvFileSize, rcMessage,
          rcMsgCanceled, rcMsgIvFileTypeImage);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
