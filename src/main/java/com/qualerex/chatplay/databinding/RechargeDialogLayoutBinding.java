/*
 * Holds the views of a recharge dialog whose root is a LinearLayout: a buy button, a coin-count
 * text, a content text and a RecyclerView. inflate builds the tree and delegates to bind. bind
 * resolves the four children in a fixed order, and the first one missing stops the binding with an
 * exception that names its resource.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.agora.openlive.R;

public final class RechargeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final RecyclerView rechargeRv;

  @NonNull
  public final TextView topCoinsNumber;

  @NonNull
  public final TextView tvContent;

  private RechargeDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView buyButton,
                                      @NonNull RecyclerView rechargeRv,
                                      @NonNull TextView topCoinsNumber,
                                      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.rechargeRv = rechargeRv;
    this.topCoinsNumber = topCoinsNumber;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root, since attachToRoot is false; the manual
    // addView below is what attaches it.
    View root = inflater.inflate(2131559193, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = 2131362066;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = 2131363892;
      // The result is cast to RecyclerView at this assignment, so a view with this id but another
      // type throws ClassCastException rather than returning null.
      RecyclerView rechargeRv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRv == null) {
        break missingId;
      }

      id = 2131364448;
      TextView topCoinsNumber = ViewBindings.findChildViewById(rootView, id);
      if (topCoinsNumber == null) {
        break missingId;
      }

      // This id comes from the imported R class rather than a literal, so the lookup succeeds only
      // if that constant equals the id the inflated layout gives this text view.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, because getRoot() is declared with that type.
      return new RechargeDialogLayoutBinding((LinearLayout) rootView, buyButton, rechargeRv,
          topCoinsNumber, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
