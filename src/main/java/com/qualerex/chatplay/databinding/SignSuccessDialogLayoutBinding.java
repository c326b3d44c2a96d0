/*
 * Binds the sign_success_dialog_layout resource: inflate builds the tree and passes its root to
 * bind. bind finds two TextViews, coins_number then continue_tv, and hands them with the
 * LinearLayout root to the private constructor, or throws NullPointerException naming the first id
 * not found.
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

import io.agora.openlive.R;

public final class SignSuccessDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinsNumber;

  @NonNull
  public final TextView continueTv;

  private SignSuccessDialogLayoutBinding(@NonNull LinearLayout rootView,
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
  public static SignSuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignSuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching to a non-null
    // parent happens separately.
    View root = inflater.inflate(R.layout.sign_success_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignSuccessDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // If coins_number is missing, continue_tv is never looked up and the message names
      // coins_number.
      id = R.id.coins_number;
      TextView coinsNumber = ViewBindings.findChildViewById(rootView, id);
      if (coinsNumber == null) {
        break missingId;
      }

      id = R.id.continue_tv;
      TextView continueTv = ViewBindings.findChildViewById(rootView, id);
      if (continueTv == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new SignSuccessDialogLayoutBinding((LinearLayout) rootView, coinsNumber, continueTv);
    }
    // Reached only through a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
