/*
 * Holds the views of one inflated item layout whose RelativeLayout root carries a check box, an
 * image and a text view. Both inflate overloads end in bind, which looks up each child by id and
 * then either builds the binding through the private constructor or throws on the first missing
 * view. getRoot returns the root.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

public final class PaymentMethodItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox payItemCb;

  @NonNull
  public final ImageView payItemImg;

  /**
   * No lookup fills this field: bind casts the root itself into it, so it is the same object as
   * rootView, and bind throws ClassCastException if the root is not a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout payItemLin;

  @NonNull
  public final TextView tvOff;

  private PaymentMethodItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox payItemCb, @NonNull ImageView payItemImg,
      @NonNull RelativeLayout payItemLin, @NonNull TextView tvOff) {
    this.rootView = rootView;
    this.payItemCb = payItemCb;
    this.payItemImg = payItemImg;
    this.payItemLin = payItemLin;
    this.tvOff = tvOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root. parent only supplies layout params here; attaching is done below.
    View root = inflater.inflate(R.layout.payment_method_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first required view,
    // in checking order, that was not found.
    missingId: {
      id = R.id.pay_item_cb;
      CheckBox payItemCb = ViewBindings.findChildViewById(rootView, id);
      if (payItemCb == null) {
        break missingId;
      }

      id = R.id.pay_item_img;
      ImageView payItemImg = ViewBindings.findChildViewById(rootView, id);
      if (payItemImg == null) {
        break missingId;
      }

      RelativeLayout payItemLin = (RelativeLayout) rootView;

      id = R.id.tv_off;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      return new PaymentMethodItemLayoutBinding((RelativeLayout) rootView, payItemCb, payItemImg,
          payItemLin, tvOff);
    }
    // For example, if pay_item_cb and pay_item_img are found but tv_off is not, id is R.id.tv_off
    // here and the message ends in id/tv_off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
