/*
 * Inflates or binds the dialog_reclist layout and exposes its nine required child views as typed
 * final fields, with the ConstraintLayout root behind getRoot. Both inflate overloads end in bind,
 * which is the only way to get an instance because the constructor is private. bind looks up each
 * id in a fixed order and stops at the first one it cannot find, throwing a NullPointerException
 * that names it, so a returned binding has every field non-null.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

public final class DialogReclistBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout to fill it, so the layout's
   * top element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper that sets the visibility of the views it references; grop1
   * is the first id bind checks.
   */
  @NonNull
  public final Group grop1;

  @NonNull
  public final Group group2;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final View view;

  private DialogReclistBinding(@NonNull ConstraintLayout rootView, @NonNull Group grop1,
      @NonNull Group group2, @NonNull ImageView iv2, @NonNull ImageView ivClose,
      @NonNull LinearLayout llRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvContent, @NonNull TextView tvTop, @NonNull View view) {
    this.rootView = rootView;
    this.grop1 = grop1;
    this.group2 = group2;
    this.iv2 = iv2;
    this.ivClose = ivClose;
    this.llRefresh = llRefresh;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvTop = tvTop;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReclistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back unattached and with no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // attaching is always left to the next step.
    View root = inflater.inflate(R.layout.dialog_reclist, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReclistBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view in
    // lookup order; if grop1 and view are both absent, only grop1 is reported.
    missingId: {
      id = R.id.grop1;
      Group grop1 = ViewBindings.findChildViewById(rootView, id);
      if (grop1 == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogReclistBinding((ConstraintLayout) rootView, grop1, group2, iv2, ivClose,
          llRefresh, recyclerView, tvContent, tvTop, view);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // com.qualerex.chatplay:id/tv_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
