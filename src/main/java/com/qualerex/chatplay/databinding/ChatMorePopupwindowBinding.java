/*
 * Binds the chat_more_popupwindow tree, a LinearLayout root with two TextViews, block_tv and
 * report_tv. The inflate overloads create the tree and pass it to bind. bind looks up block_tv
 * before report_tv, and if either is absent it throws a NullPointerException naming the first
 * missing id and builds no binding.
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

import com.qualerex.chatplay.R;

/**
 * A view binding class for the {@code chat_more_popupwindow.xml}.
 */
public final class ChatMorePopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blockTv;

  @NonNull
  public final TextView reportTv;

  private ChatMorePopupwindowBinding(@NonNull LinearLayout rootView, @NonNull TextView blockTv,
      @NonNull TextView reportTv) {
    this.rootView = rootView;
    this.blockTv = blockTv;
    this.reportTv = reportTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMorePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which leaves the root's layout params from XML unresolved; the
    // caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMorePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.chat_more_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMorePopupwindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If block_tv is missing, report_tv is never looked up, so only one missing id is reported per
    // call.
    missingId: {
      id = R.id.block_tv;
      TextView blockTv = ViewBindings.findChildViewById(rootView, id);
      if (blockTv == null) {
        break missingId;
      }

      id = R.id.report_tv;
      TextView reportTv = ViewBindings.findChildViewById(rootView, id);
      if (reportTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given tree's root is not a LinearLayout.
      return new ChatMorePopupwindowBinding((LinearLayout) rootView, blockTv, reportTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
