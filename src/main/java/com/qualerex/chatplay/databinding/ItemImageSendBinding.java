/*
 * Gives typed access to the views of the item_image_send layout. The inflate overloads inflate the
 * layout and defer to bind, which resolves nine child views by id in a fixed sequence. It treats
 * the root LinearLayout itself as llTextSend and then fills the private constructor. If a lookup
 * fails, the remaining ones are skipped and bind throws a NullPointerException that names the
 * first missing id. All fields are final, so each holder wraps exactly the one tree passed to
 * bind.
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

public final class ItemImageSendBinding implements ViewBinding {
  /**
   * Same object as llTextSend; getRoot hands it out to whoever attaches or recycles the item.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleImageView bivPic;

  @NonNull
  public final ImageView chatItemFail;

  /**
   * A container, not a text view; the LinearLayout type is enforced when bind assigns the lookup
   * result, where a mismatch throws ClassCastException.
   */
  @NonNull
  public final LinearLayout chatItemFollow;

  @NonNull
  public final TextView chatItemFollowMoney;

  @NonNull
  public final TextView chatItemFree;

  @NonNull
  public final ImageView chatItemHeader;

  @NonNull
  public final RelativeLayout chatItemLayoutContent;

  @NonNull
  public final ProgressBar chatItemProgress;

  @NonNull
  public final TextView itemTvTime;

  /**
   * Filled from the root itself rather than from a child lookup, so the layout needs no separate
   * view with this id.
   */
  @NonNull
  public final LinearLayout llTextSend;

  private ItemImageSendBinding(@NonNull LinearLayout rootView, @NonNull BubbleImageView bivPic,
      @NonNull ImageView chatItemFail, @NonNull LinearLayout chatItemFollow,
      @NonNull TextView chatItemFollowMoney, @NonNull TextView chatItemFree,
      @NonNull ImageView chatItemHeader, @NonNull RelativeLayout chatItemLayoutContent,
      @NonNull ProgressBar chatItemProgress, @NonNull TextView itemTvTime,
      @NonNull LinearLayout llTextSend) {
    this.rootView = rootView;
    this.bivPic = bivPic;
    this.chatItemFail = chatItemFail;
    this.chatItemFollow = chatItemFollow;
    this.chatItemFollowMoney = chatItemFollowMoney;
    this.chatItemFree = chatItemFree;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemProgress = chatItemProgress;
    this.itemTvTime = itemTvTime;
    this.llTextSend = llTextSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without a container's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control; parent is used only to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_image_send, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSendBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its id so the error can name the missing view.
    int id;
    // Leaving this block by break carries the id of the failed lookup to the code after it;
    // finishing normally returns the holder, so the throw below runs only on failure.
    missingId: {
      id = R.id.biv_pic;
      BubbleImageView bivPic = ViewBindings.findChildViewById(rootView, id);
      if (bivPic == null) {
        break missingId;
      }

      id = R.id.chatItemFail;
      ImageView chatItemFail = ViewBindings.findChildViewById(rootView, id);
      if (chatItemFail == null) {
        break missingId;
      }

      id = R.id.chatItemFollow;
      LinearLayout chatItemFollow = ViewBindings.findChildViewById(rootView, id);
      if (chatItemFollow == null) {
        break missingId;
      }

      id = R.id.chatItemFollowMoney;
      TextView chatItemFollowMoney = ViewBindings.findChildViewById(rootView, id);
      if (chatItemFollowMoney == null) {
        break missingId;
      }

      id = R.id.chatItemFree;
      TextView chatItemFree = ViewBindings.findChildViewById(rootView, id);
      if (chatItemFree == null) {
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

      // A root that is not a LinearLayout throws ClassCastException here, but only once all nine
      // lookups above have found their views.
      LinearLayout llTextSend = (LinearLayout) rootView;

      return new ItemImageSendBinding((LinearLayout) rootView, bivPic, chatItemFail,
          chatItemFollow, chatItemFollowMoney, chatItemFree, chatItemHeader, chatItemLayoutContent,
          chatItemProgress, itemTvTime, llTextSend);
    }
    // Converts the numeric id into its package:type/entry resource name so the exception text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
