/*
 * Binds the yiha_item_gift_msg layout, whose LinearLayout root holds one ImageView and two
 * TextViews. The inflate overloads create the layout and pass it to bind, which looks up
 * iv_gift_pic, tv_num and tv_send_gift_name in that order. The root is exposed twice, through
 * getRoot and through the public rootView field, and both refer to the same object.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;

public final class YihaItemGiftMsgBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; kept private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivGiftPic;

  /**
   * Set from the view passed to bind, not from a child lookup, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSendGiftName;

  private YihaItemGiftMsgBinding(@NonNull LinearLayout root, @NonNull ImageView ivGiftPic,
      @NonNull LinearLayout rootView, @NonNull TextView tvNum, @NonNull TextView tvSendGiftName) {
    this.root = root;
    this.ivGiftPic = ivGiftPic;
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvSendGiftName = tvSendGiftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static YihaItemGiftMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YihaItemGiftMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.yiha_item_gift_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YihaItemGiftMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_gift_pic;
      ImageView ivGiftPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftPic == null) {
        break missingId;
      }

      // The root is cast here, after the first lookup, so a non-LinearLayout root throws
      // ClassCastException only if iv_gift_pic was found; if it was missing, the missing-id error
      // is thrown instead.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_send_gift_name;
      TextView tvSendGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGiftName == null) {
        break missingId;
      }

      // The same root view fills both the root and rootView slots.
      return new YihaItemGiftMsgBinding((LinearLayout) rootView, ivGiftPic, rootView_, tvNum,
          tvSendGiftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
