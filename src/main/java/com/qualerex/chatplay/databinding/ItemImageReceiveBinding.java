/*
 * Gives typed access to the views of the item_image_receive layout. Both inflate overloads inflate
 * that layout and pass the root to bind. bind looks up seven child views by id, reuses the root
 * itself as llTextReceive, and builds the holder through the private constructor. Every field is
 * final and set once, so a holder stays tied to the view tree it was bound from.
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

import com.obnotro.app.room.R;
import com.valmelor.widget.BubbleImageView;

public final class ItemImageReceiveBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind also stores the same object in
   * llTextReceive.
   */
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

  @NonNull
  public final RelativeLayout chatItemLayoutContent;

  @NonNull
  public final ProgressBar chatItemProgress;

  @NonNull
  public final TextView itemTvTime;

  /**
   * Not a separate child: bind assigns the root LinearLayout here, so this field and getRoot
   * return one and the same view.
   */
  @NonNull
  public final LinearLayout llTextReceive;

  private ItemImageReceiveBinding(@NonNull LinearLayout rootView, @NonNull BubbleImageView bivPic,
      @NonNull TextView chatItemAddMoney, @NonNull ImageView chatItemFail,
      @NonNull ImageView chatItemHeader, @NonNull RelativeLayout chatItemLayoutContent,
      @NonNull ProgressBar chatItemProgress, @NonNull TextView itemTvTime,
      @NonNull LinearLayout llTextReceive) {
    this.rootView = rootView;
    this.bivPic = bivPic;
    this.chatItemAddMoney = chatItemAddMoney;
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
  public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent only supplies layout params for the root, and
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_image_receive, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageReceiveBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its id so the error can name the missing view.
    int id;
    // Lookups run in a fixed order, so only the first absent view is reported; if both
    // chatItemFail and item_tv_time are missing, id still holds R.id.chatItemFail when the block
    // exits.
    missingId: {
      id = R.id.biv_pic;
      // findChildViewById's result is cast to the declared type on assignment, so a view of
      // another class under this id throws ClassCastException rather than breaking out.
      BubbleImageView bivPic = ViewBindings.findChildViewById(rootView, id);
      if (bivPic == null) {
        break missingId;
      }

      id = R.id.chatItemAddMoney;
      TextView chatItemAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (chatItemAddMoney == null) {
        break missingId;
      }

      id = R.id.chatItemFail;
      ImageView chatItemFail = ViewBindings.findChildViewById(rootView, id);
      if (chatItemFail == null) {
        break missingId;
      }

      id = R.id.chatItemHeader;
      ImageView chatItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatItemHeader == null) {
        break missingId;
      }

      id = R.id.chatItemLayoutContent;
      RelativeLayout chatItemLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (chatItemLayoutContent == null) {
        break missingId;
      }

      id = R.id.chatItemProgress;
      ProgressBar chatItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (chatItemProgress == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTime == null) {
        break missingId;
      }

      // This cast is reached only after all seven lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      return new ItemImageReceiveBinding((LinearLayout) rootView, bivPic, chatItemAddMoney,
          chatItemFail, chatItemHeader, chatItemLayoutContent, chatItemProgress, itemTvTime,
          llTextReceive);
    }
    // getResourceName gives the full package:type/entry name for the message; an id unknown to
    // these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
