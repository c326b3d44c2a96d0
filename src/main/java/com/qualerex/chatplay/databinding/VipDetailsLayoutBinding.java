/*
 * Wraps an inflated vip_details_layout tree and exposes its twelve required child views as typed
 * public final fields, so callers need no lookups of their own. Both inflate overloads end in
 * bind. bind finds each id under the root in turn and constructs the holder only when all twelve
 * are present; otherwise it throws, naming the first absent id. The root must be a RelativeLayout,
 * because bind casts it to that type and getRoot returns it.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmelor.widget.ToolbarView;
import com.qualerex.chatplay.R;

public final class VipDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final FrameLayout headImgLin;

  @NonNull
  public final RelativeLayout headLin;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout llFreeMessage;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView next;

  @NonNull
  public final ImageView renewButton;

  @NonNull
  public final TextView rightsTv;

  @NonNull
  public final TextView timeTv;

  /**
   * bind casts the lookup result to ToolbarView, so a view of another class under this id throws
   * ClassCastException.
   */
  @NonNull
  public final ToolbarView toolbar;

  private VipDetailsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headImg,
      @NonNull FrameLayout headImgLin, @NonNull RelativeLayout headLin,
      @NonNull LinearLayout lin1, @NonNull LinearLayout lin2, @NonNull LinearLayout llFreeMessage,
      @NonNull TextView nameTv, @NonNull TextView next, @NonNull ImageView renewButton,
      @NonNull TextView rightsTv, @NonNull TextView timeTv, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.headImgLin = headImgLin;
    this.headLin = headLin;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.llFreeMessage = llFreeMessage;
    this.nameTv = nameTv;
    this.next = next;
    this.renewButton = renewButton;
    this.rightsTv = rightsTv;
    this.timeTv = timeTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root rather than the
    // parent and bind receives the right view; parent is still used to build layout params.
    View root = inflater.inflate(R.layout.vip_details_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipDetailsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view not found.
    // For example, if head_img and head_img_lin resolve but head_lin does not, id holds
    // R.id.head_lin.
    missingId: {
      id = R.id.head_img;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.head_img_lin;
      FrameLayout headImgLin = ViewBindings.findChildViewById(rootView, id);
      if (headImgLin == null) {
        break missingId;
      }

      id = R.id.head_lin;
      RelativeLayout headLin = ViewBindings.findChildViewById(rootView, id);
      if (headLin == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.ll_freeMessage;
      LinearLayout llFreeMessage = ViewBindings.findChildViewById(rootView, id);
      if (llFreeMessage == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.renew_button;
      ImageView renewButton = ViewBindings.findChildViewById(rootView, id);
      if (renewButton == null) {
        break missingId;
      }

      id = R.id.rights_tv;
      TextView rightsTv = ViewBindings.findChildViewById(rootView, id);
      if (rightsTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new VipDetailsLayoutBinding((RelativeLayout) rootView, headImg, headImgLin, headLin,
          lin1, lin2, llFreeMessage, nameTv, next, renewButton, rightsTv, timeTv, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
