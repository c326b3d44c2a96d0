/*
 * Binds item_sys_message, a LinearLayout root that holds a RecyclerView and a TextView. bind finds
 * recycle_view and then textView by id and throws naming the first one missing. The root is
 * exposed twice: as the private rootLayout returned by getRoot and as the public rootView field,
 * both the same object.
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

import com.qualerex.chatplay.R;

public final class ItemSysMessageBinding implements ViewBinding {
  /**
   * Kept under this name because the public rootView field already uses the usual one; both refer
   * to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private ItemSysMessageBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView recycleView, @NonNull LinearLayout rootView,
      @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.recycleView = recycleView;
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSysMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSysMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; attaching happens below only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_sys_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSysMessageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The trailing underscore keeps this local apart from the rootView parameter; it is the same
      // root, cast to LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // Looked up only after recycle_view was found, so when both are missing the message names
      // recycle_view.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same object, filling both rootLayout and the
      // public rootView field.
      return new ItemSysMessageBinding((LinearLayout) rootView, recycleView, rootView_, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
