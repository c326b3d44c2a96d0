/*
 * Binds a recharge-success dialog whose LinearLayout root holds a coin-count text and a continue
 * text. inflate loads the layout and passes its root to bind, which requires both text views and
 * throws, naming the first one absent.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RechargeSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinsNumber;

  @NonNull
  public final TextView continueTv;

  /**
   * Called only by bind, after both lookups succeed.
   */
  private RechargeSuccessDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coinsNumber, @NonNull TextView continueTv) {
    this.rootView = rootView;
    this.coinsNumber = coinsNumber;
    this.continueTv = continueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns this layout's root; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(2131559197, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeSuccessDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // If coinsNumber is missing, continueTv is never checked and the message names coinsNumber's
      // id.
      id = 2131362171;
      TextView coinsNumber = ViewBindings.findChildViewById(rootView, id);
      if (coinsNumber == null) {
        break missingId;
      }

      id = 2131362216;
      TextView continueTv = ViewBindings.findChildViewById(rootView, id);
      if (continueTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new RechargeSuccessDialogBinding((LinearLayout) rootView, coinsNumber, continueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
