/*
 * Binds a full recharge screen whose root is a RelativeLayout: a toolbar with a close image, a top
 * area with a coin count, a content text, a RecyclerView and a buy button. inflate loads the
 * layout and passes its root to bind. bind resolves the seven children in order, with two ids
 * taken from imported R classes and the rest written as numbers, and throws for the first one it
 * cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.rong.imkit.R;

public final class RechargeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rechargeRv;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView topCoinsNumber;

  @NonNull
  public final LinearLayout topLin;

  @NonNull
  public final TextView tvContent;

  private RechargeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView buyButton,
                                @NonNull ImageView close, @NonNull RecyclerView rechargeRv,
                                @NonNull RelativeLayout toolbar, @NonNull TextView topCoinsNumber,
                                @NonNull LinearLayout topLin, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.close = close;
    this.rechargeRv = rechargeRv;
    this.toolbar = toolbar;
    this.topCoinsNumber = topCoinsNumber;
    this.topLin = topLin;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, reaches bind; attaching happens
    // only through the explicit addView.
    View root = inflater.inflate(2131559196, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = 2131362066;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = 2131362166;
      // If another view type carries this id, the cast to ImageView here throws
      // ClassCastException.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = 2131363892;
      RecyclerView rechargeRv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRv == null) {
        break missingId;
      }

      // This id comes from the R class imported at the top rather than a literal, so the lookup
      // works only if that constant matches the id the inflated layout gives its toolbar.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364448;
      TextView topCoinsNumber = ViewBindings.findChildViewById(rootView, id);
      if (topCoinsNumber == null) {
        break missingId;
      }

      id = 2131364450;
      LinearLayout topLin = ViewBindings.findChildViewById(rootView, id);
      if (topLin == null) {
        break missingId;
      }

      // This id is taken by fully qualified name because the simple name R already refers to the
      // other imported R class.
      id = io.agora.openlive.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Every lookup has passed by this point. The root must be a RelativeLayout, the type
      // getRoot() declares.
      return new RechargeLayoutBinding((RelativeLayout) rootView, buyButton, close, rechargeRv,
          toolbar, topCoinsNumber, topLin, tvContent);
    }
    // With buyButton and close found but rechargeRv absent, for example, id holds rechargeRv's
    // value here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
