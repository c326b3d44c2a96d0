/*
 * Binds the live_vip_dialog_new layout: a ConstraintLayout root with an ImageView, a nested
 * ConstraintLayout, a RecyclerView, two TextViews and a plain View. inflate takes the layout from
 * com.qualerex.chatplay.R and passes the root to bind. bind finds each child by an id drawn from
 * one of four R classes and throws a NullPointerException naming the first id that matches no
 * view. All fields are set once in the constructor.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;

public final class LiveVipDialogNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVipPic;

  @NonNull
  public final ConstraintLayout llDialog;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View view;

  private LiveVipDialogNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVipPic,
      @NonNull ConstraintLayout llDialog, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBottom, @NonNull TextView tvContent, @NonNull View view) {
    this.rootView = rootView;
    this.ivVipPic = ivVipPic;
    this.llDialog = llDialog;
    this.recyclerView = recyclerView;
    this.tvBottom = tvBottom;
    this.tvContent = tvContent;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVipDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVipDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; when attachToParent is true the root is
    // added afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(com.qualerex.chatplay.R.layout.live_vip_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVipDialogNewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Plain R here is com.obnotro.app.room.R from the import, used for iv_vip_pic and view; the
      // other ids name their R class in full.
      id = R.id.iv_vip_pic;
      ImageView ivVipPic = ViewBindings.findChildViewById(rootView, id);
      if (ivVipPic == null) {
        break missingId;
      }

      // Every id constant, whichever class holds it, must equal the id set in the inflated layout,
      // or the lookup returns null and bind throws.
      id = io.rong.imkit.R.id.ll_dialog;
      ConstraintLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = io.agora.openlive.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.qualerex.chatplay.R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = io.agora.openlive.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new LiveVipDialogNewBinding((ConstraintLayout) rootView, ivVipPic, llDialog,
          recyclerView, tvBottom, tvContent, view);
    }
    // If only tv_content is absent, id holds that constant when the block is left, and the message
    // reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
