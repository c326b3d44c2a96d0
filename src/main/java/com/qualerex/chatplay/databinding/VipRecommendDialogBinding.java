/*
 * Wraps an inflated vip_recommend_dialog tree with a FrameLayout root and exposes seven required
 * child views, six TextViews and one RelativeLayout. Both inflate overloads end in bind, which
 * looks the ids up in order. bind constructs the holder only when all seven are present; otherwise
 * it throws, naming the first id not found.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

public final class VipRecommendDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView discountNumber;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final RelativeLayout moneyLin;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView top;

  @NonNull
  public final TextView typeTv;

  private VipRecommendDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView discountNumber, @NonNull TextView discountTv,
      @NonNull RelativeLayout moneyLin, @NonNull TextView moneyTv, @NonNull TextView next,
      @NonNull TextView top, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.discountNumber = discountNumber;
    this.discountTv = discountTv;
    this.moneyLin = moneyLin;
    this.moneyTv = moneyTv;
    this.next = next;
    this.top = top;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root, not the parent; attachment
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_recommend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipRecommendDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before every lookup, so a break carries the failing id out. For example, if
    // money_lin is absent, discount_number and discount_tv have matched, id equals R.id.money_lin
    // and the message names it.
    missingId: {
      id = R.id.discount_number;
      TextView discountNumber = ViewBindings.findChildViewById(rootView, id);
      if (discountNumber == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.money_lin;
      RelativeLayout moneyLin = ViewBindings.findChildViewById(rootView, id);
      if (moneyLin == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      // The next id is searched only beneath this root, so the same id in other layouts does not
      // interfere.
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast throws ClassCastException unless the root
      // is a FrameLayout.
      return new VipRecommendDialogBinding((FrameLayout) rootView, discountNumber, discountTv,
          moneyLin, moneyTv, next, top, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
