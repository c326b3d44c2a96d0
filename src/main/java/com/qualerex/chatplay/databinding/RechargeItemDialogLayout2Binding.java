/*
 * Binds a recharge list item whose root is a RelativeLayout: coin, price and award texts, each
 * paired with a ColorTextView, plus a limit icon and an inner LinearLayout. inflate creates the
 * tree and hands it to bind, which checks eight ids in a fixed order and builds the binding only
 * when all of them resolve. RechargeItemDialogLayoutBinding looks up the same eight ids in the
 * same order, so any layout read by either class must define every one of them.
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

import com.valmelor.widget.ColorTextView;

public final class RechargeItemDialogLayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemCoinsNumber;

  @NonNull
  public final ColorTextView itemCoinsNumberColor;

  @NonNull
  public final TextView itemMoney;

  @NonNull
  public final ColorTextView itemMoneyColor;

  @NonNull
  public final ImageView ivLimit;

  @NonNull
  public final LinearLayout rechargeItemLin;

  @NonNull
  public final TextView tvAwardValue;

  @NonNull
  public final ColorTextView tvAwardValueColor;

  /**
   * Private, so instances come only from bind; the fields are final and stay tied to this one view
   * tree for the binding's lifetime.
   */
  private RechargeItemDialogLayout2Binding(@NonNull RelativeLayout rootView,
                                           @NonNull TextView itemCoinsNumber,
                                           @NonNull ColorTextView itemCoinsNumberColor,
                                           @NonNull TextView itemMoney,
                                           @NonNull ColorTextView itemMoneyColor,
                                           @NonNull ImageView ivLimit,
                                           @NonNull LinearLayout rechargeItemLin,
                                           @NonNull TextView tvAwardValue,
                                           @NonNull ColorTextView tvAwardValueColor) {
    this.rootView = rootView;
    this.itemCoinsNumber = itemCoinsNumber;
    this.itemCoinsNumberColor = itemCoinsNumberColor;
    this.itemMoney = itemMoney;
    this.itemMoneyColor = itemMoneyColor;
    this.ivLimit = ivLimit;
    this.rechargeItemLin = rechargeItemLin;
    this.tvAwardValue = tvAwardValue;
    this.tvAwardValueColor = tvAwardValueColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeItemDialogLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeItemDialogLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; with
    // true, inflate would return parent instead.
    View root = inflater.inflate(2131559195, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeItemDialogLayout2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The lookups run in this order, and the first missing id ends the search. If
      // itemCoinsNumber is present but itemCoinsNumberColor is absent, the exception names the
      // second id, and later views are never checked.
      id = 2131362621;
      TextView itemCoinsNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemCoinsNumber == null) {
        break missingId;
      }

      id = 2131362622;
      // The generic lookup is cast to ColorTextView at this assignment, so a plain TextView
      // carrying this id throws ClassCastException instead of breaking out to the missing-id path.
      ColorTextView itemCoinsNumberColor = ViewBindings.findChildViewById(rootView, id);
      if (itemCoinsNumberColor == null) {
        break missingId;
      }

      id = 2131362638;
      TextView itemMoney = ViewBindings.findChildViewById(rootView, id);
      if (itemMoney == null) {
        break missingId;
      }

      id = 2131362639;
      ColorTextView itemMoneyColor = ViewBindings.findChildViewById(rootView, id);
      if (itemMoneyColor == null) {
        break missingId;
      }

      id = 2131362846;
      ImageView ivLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivLimit == null) {
        break missingId;
      }

      id = 2131363891;
      LinearLayout rechargeItemLin = ViewBindings.findChildViewById(rootView, id);
      if (rechargeItemLin == null) {
        break missingId;
      }

      id = 2131364508;
      TextView tvAwardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardValue == null) {
        break missingId;
      }

      id = 2131364509;
      ColorTextView tvAwardValueColor = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardValueColor == null) {
        break missingId;
      }

      // Reached only after all eight checks pass. The root cast fails with ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new RechargeItemDialogLayout2Binding((RelativeLayout) rootView, itemCoinsNumber,
          itemCoinsNumberColor, itemMoney, itemMoneyColor, ivLimit, rechargeItemLin, tvAwardValue,
          tvAwardValueColor);
    }
    // getResourceName turns the numeric id into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
