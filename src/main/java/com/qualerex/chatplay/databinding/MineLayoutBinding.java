/*
 * Binds the mine layout, whose FrameLayout root holds thirty-one required child views, into one
 * object with a final field for each. inflate creates the tree and always passes it to bind; bind
 * finds each child by id in the field order and either builds the binding with all of them or
 * throws naming the first id it cannot find. After that, callers work only with the fields and
 * getRoot, so the layout is searched once per binding.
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

import com.dallavan.match.common.room.UserLevelView;

import io.agora.openlive.R;

public final class MineLayoutBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts the view it receives to FrameLayout, so the layout's
   * outer element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * These public fields are assigned once in the constructor and are never null after bind,
   * because bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final ImageView aboutImg;

  @NonNull
  public final ImageView aboutImg1;

  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final ImageView badgeImg;

  @NonNull
  public final ImageView buyCoinsImg;

  @NonNull
  public final RelativeLayout buyCoinsLayout;

  @NonNull
  public final LinearLayout conTop;

  @NonNull
  public final ImageView feedbackImg;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView hostImg;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView levelImg;

  @NonNull
  public final LinearLayout llCash;

  @NonNull
  public final LinearLayout llRoom;

  @NonNull
  public final LinearLayout llTopUp;

  @NonNull
  public final ImageView membershipCenterImg;

  @NonNull
  public final RelativeLayout membershipCenterLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout reset;

  @NonNull
  public final RelativeLayout rlBadge;

  @NonNull
  public final RelativeLayout rlHost;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final RelativeLayout rlStore;

  @NonNull
  public final ImageView storeImg;

  @NonNull
  public final TextView tvBeanNum;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvTopNum;

  /**
   * UserLevelView is a custom view class; the lookup assigns whatever view carries user_level to
   * this type, so that view must be a UserLevelView or binding fails with ClassCastException.
   */
  @NonNull
  public final UserLevelView userLevel;

  /**
   * Takes the root plus thirty-one children, in the same order that bind passes them. Adding or
   * removing a view means changing the field, this parameter list, the assignments, the lookup
   * step in bind and the constructor call there together, or the call will not compile.
   */
  private MineLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView aboutImg,
      @NonNull ImageView aboutImg1, @NonNull RelativeLayout aboutLayout,
      @NonNull ImageView badgeImg, @NonNull ImageView buyCoinsImg,
      @NonNull RelativeLayout buyCoinsLayout, @NonNull LinearLayout conTop,
      @NonNull ImageView feedbackImg, @NonNull RelativeLayout feedbackLayout,
      @NonNull ImageView headImg, @NonNull ImageView hostImg, @NonNull TextView idTv,
      @NonNull ImageView ivEdit, @NonNull ImageView levelImg, @NonNull LinearLayout llCash,
      @NonNull LinearLayout llRoom, @NonNull LinearLayout llTopUp,
      @NonNull ImageView membershipCenterImg,
      @NonNull RelativeLayout membershipCenterLayout, @NonNull TextView nameTv,
      @NonNull RelativeLayout reset, @NonNull RelativeLayout rlBadge,
      @NonNull RelativeLayout rlHost, @NonNull RelativeLayout rlLevel,
      @NonNull RelativeLayout rlStore, @NonNull ImageView storeImg, @NonNull TextView tvBeanNum,
      @NonNull TextView tvCash, @NonNull TextView tvRecharge, @NonNull TextView tvTopNum,
      @NonNull UserLevelView userLevel) {
    // Kept private; getRoot is the only way out for the root view.
    this.rootView = rootView;
    this.aboutImg = aboutImg;
    this.aboutImg1 = aboutImg1;
    this.aboutLayout = aboutLayout;
    this.badgeImg = badgeImg;
    this.buyCoinsImg = buyCoinsImg;
    this.buyCoinsLayout = buyCoinsLayout;
    this.conTop = conTop;
    this.feedbackImg = feedbackImg;
    this.feedbackLayout = feedbackLayout;
    this.headImg = headImg;
    this.hostImg = hostImg;
    this.idTv = idTv;
    this.ivEdit = ivEdit;
    this.levelImg = levelImg;
    this.llCash = llCash;
    this.llRoom = llRoom;
    this.llTopUp = llTopUp;
    this.membershipCenterImg = membershipCenterImg;
    this.membershipCenterLayout = membershipCenterLayout;
    this.nameTv = nameTv;
    this.reset = reset;
    this.rlBadge = rlBadge;
    this.rlHost = rlHost;
    this.rlLevel = rlLevel;
    this.rlStore = rlStore;
    this.storeImg = storeImg;
    this.tvBeanNum = tvBeanNum;
    this.tvCash = tvCash;
    this.tvRecharge = tvRecharge;
    this.tvTopNum = tvTopNum;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and false, which yields a
    // detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below so that the inflater always returns the inflated root,
    // which bind needs; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.mine_layout, parent, false);
    // True needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, so a layout edit that drops or renames one of the
    // required ids only shows up when this screen is inflated.
    return bind(root);
  }

  @NonNull
  public static MineLayoutBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // The thirty-one lookups run top to bottom and the first null breaks out to the throw below.
    // For example, with about_img, about_img1 and about_layout present but badge_img absent, id is
    // left at the badge_img id and the twenty-seven later lookups are skipped.
    missingId: {
      // Each found view is cast to the type declared on the left, so an id attached to a view of a
      // different class fails with ClassCastException, not the missing-view error.
      id = R.id.about_img;
      ImageView aboutImg = ViewBindings.findChildViewById(rootView, id);
      if (aboutImg == null) {
        break missingId;
      }

      id = R.id.about_img1;
      ImageView aboutImg1 = ViewBindings.findChildViewById(rootView, id);
      if (aboutImg1 == null) {
        break missingId;
      }

      id = R.id.about_layout;
      RelativeLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.badge_img;
      ImageView badgeImg = ViewBindings.findChildViewById(rootView, id);
      if (badgeImg == null) {
        break missingId;
      }

      id = R.id.buy_coins_img;
      ImageView buyCoinsImg = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsImg == null) {
        break missingId;
      }

      id = R.id.buy_coins_layout;
      RelativeLayout buyCoinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsLayout == null) {
        break missingId;
      }

      id = R.id.con_top;
      LinearLayout conTop = ViewBindings.findChildViewById(rootView, id);
      if (conTop == null) {
        break missingId;
      }

      id = R.id.feedback_img;
      ImageView feedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      RelativeLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.head_img;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.host_img;
      ImageView hostImg = ViewBindings.findChildViewById(rootView, id);
      if (hostImg == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below the root, so an id placed on the FrameLayout
      // root itself would not match any of these lookups.
      id = R.id.id_tv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.level_img;
      ImageView levelImg = ViewBindings.findChildViewById(rootView, id);
      if (levelImg == null) {
        break missingId;
      }

      id = R.id.ll_cash;
      LinearLayout llCash = ViewBindings.findChildViewById(rootView, id);
      if (llCash == null) {
        break missingId;
      }

      id = R.id.ll_room;
      LinearLayout llRoom = ViewBindings.findChildViewById(rootView, id);
      if (llRoom == null) {
        break missingId;
      }

      id = R.id.ll_top_up;
      LinearLayout llTopUp = ViewBindings.findChildViewById(rootView, id);
      if (llTopUp == null) {
        break missingId;
      }

      id = R.id.membership_center_img;
      ImageView membershipCenterImg = ViewBindings.findChildViewById(rootView, id);
      if (membershipCenterImg == null) {
        break missingId;
      }

      id = R.id.membership_center_layout;
      RelativeLayout membershipCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (membershipCenterLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.reset;
      RelativeLayout reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      // This id is spelled rlBadge, unlike the snake-case ids around it, so the layout must
      // declare it with exactly that spelling.
      id = R.id.rlBadge;
      RelativeLayout rlBadge = ViewBindings.findChildViewById(rootView, id);
      if (rlBadge == null) {
        break missingId;
      }

      id = R.id.rl_host;
      RelativeLayout rlHost = ViewBindings.findChildViewById(rootView, id);
      if (rlHost == null) {
        break missingId;
      }

      id = R.id.rl_level;
      RelativeLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = R.id.rl_store;
      RelativeLayout rlStore = ViewBindings.findChildViewById(rootView, id);
      if (rlStore == null) {
        break missingId;
      }

      id = R.id.store_img;
      ImageView storeImg = ViewBindings.findChildViewById(rootView, id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.tv_bean_num;
      TextView tvBeanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBeanNum == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_top_num;
      TextView tvTopNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopNum == null) {
        break missingId;
      }

      // Last lookup; once userLevel is found, every field the constructor needs is known to be
      // non-null.
      id = R.id.user_level;
      UserLevelView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups found a view; the arguments follow the
      // constructor's parameter order.
      return new MineLayoutBinding((FrameLayout) rootView, aboutImg, aboutImg1, aboutLayout,
          badgeImg, buyCoinsImg, buyCoinsLayout, conTop, feedbackImg, feedbackLayout, headImg,
          hostImg, idTv, ivEdit, levelImg, llCash, llRoom, llTopUp, membershipCenterImg,
          membershipCenterLayout, nameTv, reset, rlBadge, rlHost, rlLevel, rlStore, storeImg,
          tvBeanNum, tvCash, tvRecharge, tvTopNum, userLevel);
    }
    // getResourceName turns the id left by the step that broke out into its full
    // package:type/entry name for the message, so only the first missing view is reported even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
