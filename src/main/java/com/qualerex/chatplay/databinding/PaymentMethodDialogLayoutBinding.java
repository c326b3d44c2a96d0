/*
 * Wraps the payment-method dialog layout as a ViewBinding. inflate builds the tree from a
 * LayoutInflater and passes its root to bind, which finds ten required descendants in a fixed
 * order and assigns each to a final field. If any is absent, bind throws with the resource name of
 * the first missing one; otherwise the binding is built once and callers use its fields and
 * getRoot without further lookups.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;
import com.valmelor.widget.ColorTextView;

public final class PaymentMethodDialogLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the dialog layout's outer element has to
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and is non-null, since bind throws before
   * building the object if any lookup fails.
   */
  @NonNull
  public final TextView buyButton;

  @NonNull
  public final ImageView ivGp;

  @NonNull
  public final LinearLayout parentGp;

  @NonNull
  public final TextView paymentPrice;

  @NonNull
  public final RecyclerView paymentRv;

  @NonNull
  public final TextView paymentType;

  /**
   * Looked up as a RadioButton, so the view with rb_google in the layout must be one for the
   * assignment to succeed.
   */
  @NonNull
  public final RadioButton rbGoogle;

  @NonNull
  public final TextView tvBuyVipContent;

  @NonNull
  public final TextView tvLeftTop;

  /**
   * ColorTextView is a custom view class; the tv_off_bean view must be of that class or binding
   * fails with ClassCastException.
   */
  @NonNull
  public final ColorTextView tvOffBean;

  /**
   * Receives the root and ten children in the order bind passes them; a new view needs a field, a
   * parameter, an assignment and a lookup step changed together.
   */
  private PaymentMethodDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyButton, @NonNull ImageView ivGp, @NonNull LinearLayout parentGp,
      @NonNull TextView paymentPrice, @NonNull RecyclerView paymentRv,
      @NonNull TextView paymentType, @NonNull RadioButton rbGoogle,
      @NonNull TextView tvBuyVipContent, @NonNull TextView tvLeftTop,
      @NonNull ColorTextView tvOffBean) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.ivGp = ivGp;
    this.parentGp = parentGp;
    this.paymentPrice = paymentPrice;
    this.paymentRv = paymentRv;
    this.paymentType = paymentType;
    this.rbGoogle = rbGoogle;
    this.tvBuyVipContent = tvBuyVipContent;
    this.tvLeftTop = tvLeftTop;
    this.tvOffBean = tvOffBean;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout's root, which is
    // what bind expects; a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.payment_method_dialog_layout, parent, false);
    // True requires a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodDialogLayoutBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order of the fields and the first null breaks out. For example, with
    // buy_button and iv_gp found but parent_gp missing, id holds the parent_gp id and the seven
    // later lookups never run.
    missingId: {
      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.iv_gp;
      ImageView ivGp = ViewBindings.findChildViewById(rootView, id);
      if (ivGp == null) {
        break missingId;
      }

      id = R.id.parent_gp;
      LinearLayout parentGp = ViewBindings.findChildViewById(rootView, id);
      if (parentGp == null) {
        break missingId;
      }

      id = R.id.payment_price;
      TextView paymentPrice = ViewBindings.findChildViewById(rootView, id);
      if (paymentPrice == null) {
        break missingId;
      }

      id = R.id.payment_rv;
      RecyclerView paymentRv = ViewBindings.findChildViewById(rootView, id);
      if (paymentRv == null) {
        break missingId;
      }

      id = R.id.payment_type;
      TextView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.rb_google;
      RadioButton rbGoogle = ViewBindings.findChildViewById(rootView, id);
      if (rbGoogle == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_content;
      TextView tvBuyVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipContent == null) {
        break missingId;
      }

      id = R.id.tv_left_top;
      TextView tvLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTop == null) {
        break missingId;
      }

      id = R.id.tv_off_bean;
      ColorTextView tvOffBean = ViewBindings.findChildViewById(rootView, id);
      if (tvOffBean == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new PaymentMethodDialogLayoutBinding((LinearLayout) rootView, buyButton, ivGp,
          parentGp, paymentPrice, paymentRv, paymentType, rbGoogle, tvBuyVipContent, tvLeftTop,
          tvOffBean);
    }
    // Produces the full package:type/entry name of the first missing id; views missing later in
    // the order go unreported until that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
