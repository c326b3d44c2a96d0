/*
 * Gives typed access to the root RelativeLayout and sixteen views inside it, among them image
 * views, text views, layout containers, a GiftView and a RewardLayout. The inflate overloads
 * inflate the layout detached, optionally add it to a parent, and pass the root to bind. bind
 * treats the root as one of the seventeen public fields, then looks up the other sixteen by ID in
 * a fixed sequence. The first absent ID aborts with an exception; otherwise all fields are set
 * once and stay final.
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

import com.zhangyf.gift.RewardLayout;

import io.agora.openlive.R;

import app.gift.widget.GiftView;

public final class ActivityVideoChatViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final RelativeLayout activityVideoChatView;

  @NonNull
  public final LinearLayout balanceLin;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final RelativeLayout controlPanel;

  @NonNull
  public final GiftView giftView;

  @NonNull
  public final TextView goRecharge;

  @NonNull
  public final LinearLayout goRechargeLin;

  @NonNull
  public final ImageView ivLiveWaitCamera;

  @NonNull
  public final RewardLayout llgiftcontent;

  @NonNull
  public final FrameLayout localVideoViewContainer;

  @NonNull
  public final RelativeLayout remoteVideoViewContainer;

  @NonNull
  public final ImageView selfImg;

  /**
   * Declared as plain View, so a child of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final LinearLayout timeLin;

  @NonNull
  public final TextView timeTv;

  private ActivityVideoChatViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityVideoChatView, @NonNull LinearLayout balanceLin,
      @NonNull TextView balanceTv, @NonNull ImageView btnCall, @NonNull ImageView btnGift,
      @NonNull RelativeLayout controlPanel, @NonNull GiftView giftView, @NonNull TextView goRecharge,
      @NonNull LinearLayout goRechargeLin, @NonNull ImageView ivLiveWaitCamera,
      @NonNull RewardLayout llgiftcontent, @NonNull FrameLayout localVideoViewContainer,
      @NonNull RelativeLayout remoteVideoViewContainer, @NonNull ImageView selfImg,
      @NonNull View statusBarView, @NonNull LinearLayout timeLin, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.activityVideoChatView = activityVideoChatView;
    this.balanceLin = balanceLin;
    this.balanceTv = balanceTv;
    this.btnCall = btnCall;
    this.btnGift = btnGift;
    this.controlPanel = controlPanel;
    this.giftView = giftView;
    this.goRecharge = goRecharge;
    this.goRechargeLin = goRechargeLin;
    this.ivLiveWaitCamera = ivLiveWaitCamera;
    this.llgiftcontent = llgiftcontent;
    this.localVideoViewContainer = localVideoViewContainer;
    this.remoteVideoViewContainer = remoteVideoViewContainer;
    this.selfImg = selfImg;
    this.statusBarView = statusBarView;
    this.timeLin = timeLin;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root instead of the parent, which is
    // what bind expects to cast.
    View root = inflater.inflate(2131558541, parent, false);
    if (attachToParent) {
      // Adding here means a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoChatViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any ID is set; a root that is not a RelativeLayout throws ClassCastException
      // here rather than reaching the missing-ID message.
      RelativeLayout activityVideoChatView = (RelativeLayout) rootView;

      // id is set before each search so the error path can report it; for example, if go_recharge
      // is absent, six lookups have passed, the exception names go_recharge, and the nine after it
      // are never tried.
      id = R.id.balance_lin;
      LinearLayout balanceLin = ViewBindings.findChildViewById(rootView, id);
      if (balanceLin == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.btn_call;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      ImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.control_panel;
      RelativeLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.giftView;
      // The generic result is cast on assignment, so a child with this ID but a class other than
      // GiftView fails with ClassCastException instead of the missing-ID error; the same holds for
      // the RewardLayout lookup.
      GiftView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.go_recharge;
      TextView goRecharge = ViewBindings.findChildViewById(rootView, id);
      if (goRecharge == null) {
        break missingId;
      }

      id = R.id.go_recharge_lin;
      LinearLayout goRechargeLin = ViewBindings.findChildViewById(rootView, id);
      if (goRechargeLin == null) {
        break missingId;
      }

      id = R.id.iv_live_wait_camera;
      ImageView ivLiveWaitCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveWaitCamera == null) {
        break missingId;
      }

      id = R.id.llgiftcontent;
      RewardLayout llgiftcontent = ViewBindings.findChildViewById(rootView, id);
      if (llgiftcontent == null) {
        break missingId;
      }

      id = R.id.local_video_view_container;
      FrameLayout localVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (localVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.remote_video_view_container;
      RelativeLayout remoteVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.selfImg;
      ImageView selfImg = ViewBindings.findChildViewById(rootView, id);
      if (selfImg == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.time_lin;
      LinearLayout timeLin = ViewBindings.findChildViewById(rootView, id);
      if (timeLin == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is passed twice: it is cast again for the private root, and it was already cast
      // as activityVideoChatView, so both arguments are the same object.
      return new ActivityVideoChatViewBinding((RelativeLayout) rootView, activityVideoChatView,
          balanceLin, balanceTv, btnCall, btnGift, controlPanel, giftView, goRecharge,
          goRechargeLin, ivLiveWaitCamera, llgiftcontent, localVideoViewContainer,
          remoteVideoViewContainer, selfImg, statusBarView, timeLin, timeTv);
    }
    // getResourceName turns the int into a readable resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
