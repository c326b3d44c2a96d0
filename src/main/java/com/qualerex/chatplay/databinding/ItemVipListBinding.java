/*
 * Binds the item_vip_list layout, whose RelativeLayout root must contain three TextViews found by
 * id. inflate produces the root and hands it to bind, and bind builds the binding or throws on the
 * first missing id. The root itself is also published as the public field vipListRl.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

public final class ItemVipListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vipListPrice;

  @NonNull
  public final TextView vipListRemark;

  /**
   * The same object as the private rootView, filled by a cast in bind.
   */
  @NonNull
  public final RelativeLayout vipListRl;

  @NonNull
  public final TextView vipListTimes;

  private ItemVipListBinding(@NonNull RelativeLayout rootView, @NonNull TextView vipListPrice,
      @NonNull TextView vipListRemark, @NonNull RelativeLayout vipListRl,
      @NonNull TextView vipListTimes) {
    this.rootView = rootView;
    this.vipListPrice = vipListPrice;
    this.vipListRemark = vipListRemark;
    this.vipListRl = vipListRl;
    this.vipListTimes = vipListTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach; addView below does it, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_vip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // The id variable always holds the most recently attempted lookup, so the throw after the
    // block names the one that failed.
    missingId: {
      id = R.id.vip_list_price;
      TextView vipListPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipListPrice == null) {
        break missingId;
      }

      id = R.id.vip_list_remark;
      TextView vipListRemark = ViewBindings.findChildViewById(rootView, id);
      if (vipListRemark == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before vip_list_times is even checked.
      RelativeLayout vipListRl = (RelativeLayout) rootView;

      id = R.id.vip_list_times;
      TextView vipListTimes = ViewBindings.findChildViewById(rootView, id);
      if (vipListTimes == null) {
        break missingId;
      }

      return new ItemVipListBinding((RelativeLayout) rootView, vipListPrice, vipListRemark,
          vipListRl, vipListTimes);
    }
    // For example, with vip_list_remark absent, id still holds that id when the break jumps here,
    // and the message names vip_list_remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
