/*
 * Gives typed access to the views of the match_prepare_layout_isvip resource, whose root is a
 * RelativeLayout. It requires largely the same children as MatchPrepareLayoutBinding but also
 * needs two RadiusImageView children, iv_anchor_pic and iv_user_pic, and does not look up
 * iv_mute_mic2. Both inflate methods funnel into bind, which finds each child by ID in a fixed
 * order and passes them to the private constructor. Every field is final and set once, so a
 * binding stays tied to the one tree it was built from, and a missing child makes bind throw
 * instead of returning.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmelor.widget.RadiusImageView;
import com.qualerex.chatplay.R;

/**
 * Every public field is non-null once an instance exists, since bind only constructs one after all
 * 29 lookups succeed.
 */
public final class MatchPrepareLayoutIsvipBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as RelativeLayout instead
   * of the plain View of the ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView hornImg;

  @NonNull
  public final LinearLayout infoLin;

  @NonNull
  public final TextView itemPrice;

  /**
   * A RadiusImageView from com.valmelor.widget; bind requires it, and MatchPrepareLayoutBinding
   * has no field for it.
   */
  @NonNull
  public final RadiusImageView ivAnchorPic;

  /**
   * The second RadiusImageView this layout requires; like ivAnchorPic, its absence makes bind
   * fail.
   */
  @NonNull
  public final RadiusImageView ivUserPic;

  @NonNull
  public final RelativeLayout likeRl;

  @NonNull
  public final TextView line;

  @NonNull
  public final ImageView matchIvConnection;

  @NonNull
  public final ImageView matchLike;

  @NonNull
  public final RelativeLayout matchLikeTv;

  @NonNull
  public final FrameLayout microphoneClose;

  @NonNull
  public final TextView mottoTv;

  @NonNull
  public final LinearLayout nextLin;

  @NonNull
  public final TextView onlineState;

  @NonNull
  public final LinearLayout priceLin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sayLin;

  @NonNull
  public final RelativeLayout sendLin;

  @NonNull
  public final TextView systemAge;

  @NonNull
  public final ImageView systemImage;

  @NonNull
  public final TextView systemName;

  @NonNull
  public final ImageView systemSex;

  @NonNull
  public final TextView systemSkip;

  @NonNull
  public final LinearLayout timeLin;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvContinueNotVip;

  @NonNull
  public final RelativeLayout userImageLin;

  @NonNull
  public final RelativeLayout videoLin;

  /**
   * Called only from bind once every child is found. Parameters must stay in field order: many
   * share a type, including the two RadiusImageView arguments next to each other, so a swap would
   * compile and assign the wrong views.
   */
  private MatchPrepareLayoutIsvipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull ImageView hornImg, @NonNull LinearLayout infoLin,
      @NonNull TextView itemPrice, @NonNull RadiusImageView ivAnchorPic,
      @NonNull RadiusImageView ivUserPic, @NonNull RelativeLayout likeRl, @NonNull TextView line,
      @NonNull ImageView matchIvConnection, @NonNull ImageView matchLike,
      @NonNull RelativeLayout matchLikeTv, @NonNull FrameLayout microphoneClose,
      @NonNull TextView mottoTv, @NonNull LinearLayout nextLin, @NonNull TextView onlineState,
      @NonNull LinearLayout priceLin, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout sayLin, @NonNull RelativeLayout sendLin, @NonNull TextView systemAge,
      @NonNull ImageView systemImage, @NonNull TextView systemName, @NonNull ImageView systemSex,
      @NonNull TextView systemSkip, @NonNull LinearLayout timeLin, @NonNull TextView timeTv,
      @NonNull TextView tvContinueNotVip, @NonNull RelativeLayout userImageLin,
      @NonNull RelativeLayout videoLin) {
    this.rootView = rootView;
    this.close = close;
    this.hornImg = hornImg;
    this.infoLin = infoLin;
    this.itemPrice = itemPrice;
    this.ivAnchorPic = ivAnchorPic;
    this.ivUserPic = ivUserPic;
    this.likeRl = likeRl;
    this.line = line;
    this.matchIvConnection = matchIvConnection;
    this.matchLike = matchLike;
    this.matchLikeTv = matchLikeTv;
    this.microphoneClose = microphoneClose;
    this.mottoTv = mottoTv;
    this.nextLin = nextLin;
    this.onlineState = onlineState;
    this.priceLin = priceLin;
    this.recyclerView = recyclerView;
    this.sayLin = sayLin;
    this.sendLin = sendLin;
    this.systemAge = systemAge;
    this.systemImage = systemImage;
    this.systemName = systemName;
    this.systemSex = systemSex;
    this.systemSkip = systemSkip;
    this.timeLin = timeLin;
    this.timeTv = timeTv;
    this.tvContinueNotVip = tvContinueNotVip;
    this.userImageLin = userImageLin;
    this.videoLin = videoLin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root is detached and gets no container
   * LayoutParams; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static MatchPrepareLayoutIsvipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchPrepareLayoutIsvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns this layout's root instead of the parent, which bind
    // then searches and casts; a non-null parent still contributes LayoutParams.
    View root = inflater.inflate(R.layout.match_prepare_layout_isvip, parent, false);
    // With attachToParent true, parent must be non-null because addView is invoked on it directly;
    // when false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every ID below; the root must be a RelativeLayout because
   * it is cast to one when the binding is built.
   */
  @NonNull
  public static MatchPrepareLayoutIsvipBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that after a break it still names the ID that was not
    // found.
    int id;
    // Each lookup runs in order and the first null breaks out, skipping the constructor. For
    // example, if iv_anchor_pic is found but iv_user_pic is not, id holds R.id.iv_user_pic at the
    // break, the later lookups never run, and the exception names iv_user_pic.
    missingId: {
      id = R.id.close;
      // findChildViewById looks only at views below rootView, never rootView itself, and yields
      // null if no descendant has the ID.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.horn_img;
      ImageView hornImg = ViewBindings.findChildViewById(rootView, id);
      if (hornImg == null) {
        break missingId;
      }

      id = R.id.info_lin;
      LinearLayout infoLin = ViewBindings.findChildViewById(rootView, id);
      if (infoLin == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.iv_anchor_pic;
      // RadiusImageView is the declared target type here, so the view found under this ID has to
      // be a RadiusImageView or a subclass of it.
      RadiusImageView ivAnchorPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorPic == null) {
        break missingId;
      }

      id = R.id.iv_user_pic;
      RadiusImageView ivUserPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.like_rl;
      RelativeLayout likeRl = ViewBindings.findChildViewById(rootView, id);
      if (likeRl == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.match_iv_connection;
      ImageView matchIvConnection = ViewBindings.findChildViewById(rootView, id);
      if (matchIvConnection == null) {
        break missingId;
      }

      id = R.id.match_like;
      ImageView matchLike = ViewBindings.findChildViewById(rootView, id);
      if (matchLike == null) {
        break missingId;
      }

      id = R.id.match_like_tv;
      RelativeLayout matchLikeTv = ViewBindings.findChildViewById(rootView, id);
      if (matchLikeTv == null) {
        break missingId;
      }

      id = R.id.microphone_close;
      FrameLayout microphoneClose = ViewBindings.findChildViewById(rootView, id);
      if (microphoneClose == null) {
        break missingId;
      }

      id = R.id.motto_tv;
      TextView mottoTv = ViewBindings.findChildViewById(rootView, id);
      if (mottoTv == null) {
        break missingId;
      }

      id = R.id.next_lin;
      LinearLayout nextLin = ViewBindings.findChildViewById(rootView, id);
      if (nextLin == null) {
        break missingId;
      }

      id = R.id.online_state;
      TextView onlineState = ViewBindings.findChildViewById(rootView, id);
      if (onlineState == null) {
        break missingId;
      }

      id = R.id.price_lin;
      LinearLayout priceLin = ViewBindings.findChildViewById(rootView, id);
      if (priceLin == null) {
        break missingId;
      }

      // The recycler ID is read from the io.rong.imkit library's R class, not the app's R class
      // used for every other ID here, so the layout's RecyclerView must carry that ID.
      id = io.rong.imkit.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.say_lin;
      LinearLayout sayLin = ViewBindings.findChildViewById(rootView, id);
      if (sayLin == null) {
        break missingId;
      }

      id = R.id.send_lin;
      RelativeLayout sendLin = ViewBindings.findChildViewById(rootView, id);
      if (sendLin == null) {
        break missingId;
      }

      id = R.id.system_age;
      TextView systemAge = ViewBindings.findChildViewById(rootView, id);
      if (systemAge == null) {
        break missingId;
      }

      id = R.id.system_image;
      ImageView systemImage = ViewBindings.findChildViewById(rootView, id);
      if (systemImage == null) {
        break missingId;
      }

      id = R.id.system_name;
      TextView systemName = ViewBindings.findChildViewById(rootView, id);
      if (systemName == null) {
        break missingId;
      }

      id = R.id.system_sex;
      ImageView systemSex = ViewBindings.findChildViewById(rootView, id);
      if (systemSex == null) {
        break missingId;
      }

      id = R.id.system_skip;
      TextView systemSkip = ViewBindings.findChildViewById(rootView, id);
      if (systemSkip == null) {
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

      id = R.id.tv_continue_not_vip;
      TextView tvContinueNotVip = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueNotVip == null) {
        break missingId;
      }

      id = R.id.user_image_lin;
      RelativeLayout userImageLin = ViewBindings.findChildViewById(rootView, id);
      if (userImageLin == null) {
        break missingId;
      }

      id = R.id.video_lin;
      RelativeLayout videoLin = ViewBindings.findChildViewById(rootView, id);
      if (videoLin == null) {
        break missingId;
      }

      // Reached only after all 29 lookups returned non-null; a root that is not a RelativeLayout
      // makes this cast throw ClassCastException.
      return new MatchPrepareLayoutIsvipBinding((RelativeLayout) rootView, close, hornImg, infoLin,
          itemPrice, ivAnchorPic, ivUserPic, likeRl, line, matchIvConnection, matchLike, matchLikeTv,
          microphoneClose, mottoTv, nextLin, onlineState, priceLin, recyclerView, sayLin, sendLin,
          systemAge, systemImage, systemName, systemSex, systemSkip, timeLin, timeTv,
          tvContinueNotVip, userImageLin, videoLin);
    }
    // Only reached through a break; getResourceName converts the failed numeric ID into its
    // package:type/entry name, so the message in the iv_user_pic example ends in id/iv_user_pic.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with a missing
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
