/*
 * Gives typed access to the thirty child views of the home_page_layout resource. inflate builds
 * the tree and passes its root to bind, and callers with an existing tree call bind directly. bind
 * searches for the ids one after another in a fixed order and leaves at the first one not found,
 * throwing with its resource name. Every returned binding therefore holds all thirty views and a
 * root already cast to RelativeLayout, and none of its fields is null.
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

import com.obnotro.app.room.R;

public final class HomePageLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached only through getRoot; set from the view handed to bind, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final ImageView albumArrowImg;

  @NonNull
  public final RelativeLayout albumLin;

  @NonNull
  public final TextView albumNum;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countryTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final RelativeLayout giftLin;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final LinearLayout imButtonNext;

  @NonNull
  public final LinearLayout imButtonSayhi;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView onlineState;

  @NonNull
  public final TextView onlineTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView profileLikeImg;

  @NonNull
  public final RelativeLayout profileLikeLin;

  /**
   * Declared RecyclerView, as are viewpagerAlbum and viewpagerSecrets. bind only finds and casts
   * these views and sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final ImageView secretsArrowImg;

  @NonNull
  public final RelativeLayout secretsLin;

  @NonNull
  public final TextView secretsNum;

  /**
   * The only FrameLayout field. The view under this id must be a FrameLayout or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout topLin;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final LinearLayout videoButton;

  @NonNull
  public final LinearLayout videoButtonFree;

  @NonNull
  public final RecyclerView viewpagerAlbum;

  @NonNull
  public final RecyclerView viewpagerSecrets;

  @NonNull
  public final LinearLayout vipCallLin;

  /**
   * Private, so only bind creates instances, after all lookups succeed. The argument order must
   * match the call in bind. Many parameters share a type, for example eleven TextView, so swapped
   * arguments of the same type would compile and bind fields to the wrong views.
   */
  private HomePageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView ageTv,
      @NonNull ImageView albumArrowImg, @NonNull RelativeLayout albumLin, @NonNull TextView albumNum,
      @NonNull ImageView close, @NonNull TextView countryTv, @NonNull TextView descriptionTv,
      @NonNull RelativeLayout giftLin, @NonNull ImageView headImg,
      @NonNull LinearLayout imButtonNext, @NonNull LinearLayout imButtonSayhi,
      @NonNull LinearLayout llPrice, @NonNull ImageView more, @NonNull TextView nameTv,
      @NonNull TextView onlineState, @NonNull TextView onlineTv, @NonNull TextView priceTv,
      @NonNull ImageView profileLikeImg, @NonNull RelativeLayout profileLikeLin,
      @NonNull RecyclerView rvGift, @NonNull ImageView secretsArrowImg,
      @NonNull RelativeLayout secretsLin, @NonNull TextView secretsNum, @NonNull FrameLayout topLin,
      @NonNull TextView tvId, @NonNull LinearLayout videoButton,
      @NonNull LinearLayout videoButtonFree, @NonNull RecyclerView viewpagerAlbum,
      @NonNull RecyclerView viewpagerSecrets, @NonNull LinearLayout vipCallLin) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.albumArrowImg = albumArrowImg;
    this.albumLin = albumLin;
    this.albumNum = albumNum;
    this.close = close;
    this.countryTv = countryTv;
    this.descriptionTv = descriptionTv;
    this.giftLin = giftLin;
    this.headImg = headImg;
    this.imButtonNext = imButtonNext;
    this.imButtonSayhi = imButtonSayhi;
    this.llPrice = llPrice;
    this.more = more;
    this.nameTv = nameTv;
    this.onlineState = onlineState;
    this.onlineTv = onlineTv;
    this.priceTv = priceTv;
    this.profileLikeImg = profileLikeImg;
    this.profileLikeLin = profileLikeLin;
    this.rvGift = rvGift;
    this.secretsArrowImg = secretsArrowImg;
    this.secretsLin = secretsLin;
    this.secretsNum = secretsNum;
    this.topLin = topLin;
    this.tvId = tvId;
    this.videoButton = videoButton;
    this.videoButtonFree = videoButtonFree;
    this.viewpagerAlbum = viewpagerAlbum;
    this.viewpagerSecrets = viewpagerSecrets;
    this.vipCallLin = vipCallLin;
  }

  /**
   * Returns the view bind was given, typed as RelativeLayout because bind cast it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching. The root then gets no layout params
   * from a parent.
   */
  @NonNull
  public static HomePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the attach step calls addView on it.
   */
  @NonNull
  public static HomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. The parent still lets the
    // inflater build layout params for the root, and the add happens separately below.
    View root = inflater.inflate(R.layout.home_page_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding every id below. An absent id ends in
   * NullPointerException, and a root of another class fails the final cast.
   */
  @NonNull
  public static HomePageLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw after it.
    missingId: {
      // Each id is assigned before its lookup, so after a break id holds the one that was not
      // found. Example: if every view up to videoButton exists but videoButtonFree does not, id
      // holds R.id.videoButtonFree and the lookups for viewpager_album, viewpager_secrets and
      // vipCallLin are skipped. Only this first missing view is reported, so fixing it can expose
      // another one further down.
      id = R.id.ageTv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.album_arrow_img;
      ImageView albumArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (albumArrowImg == null) {
        break missingId;
      }

      id = R.id.album_lin;
      RelativeLayout albumLin = ViewBindings.findChildViewById(rootView, id);
      if (albumLin == null) {
        break missingId;
      }

      id = R.id.album_num;
      TextView albumNum = ViewBindings.findChildViewById(rootView, id);
      if (albumNum == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.countryTv;
      TextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.giftLin;
      RelativeLayout giftLin = ViewBindings.findChildViewById(rootView, id);
      if (giftLin == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.im_button_next;
      LinearLayout imButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (imButtonNext == null) {
        break missingId;
      }

      id = R.id.im_button_sayhi;
      LinearLayout imButtonSayhi = ViewBindings.findChildViewById(rootView, id);
      if (imButtonSayhi == null) {
        break missingId;
      }

      // Written with the fully qualified R, which is the same class the import names, so this id
      // comes from the same resource table as the others.
      id = com.obnotro.app.room.R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.onlineState;
      TextView onlineState = ViewBindings.findChildViewById(rootView, id);
      if (onlineState == null) {
        break missingId;
      }

      id = R.id.onlineTv;
      TextView onlineTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.profile_like_img;
      ImageView profileLikeImg = ViewBindings.findChildViewById(rootView, id);
      if (profileLikeImg == null) {
        break missingId;
      }

      id = R.id.profile_like_lin;
      RelativeLayout profileLikeLin = ViewBindings.findChildViewById(rootView, id);
      if (profileLikeLin == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      // The result is cast to RecyclerView at this assignment. A view of another class under
      // rv_gift throws ClassCastException instead of taking the null branch.
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.secrets_arrow_img;
      ImageView secretsArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (secretsArrowImg == null) {
        break missingId;
      }

      id = R.id.secrets_lin;
      RelativeLayout secretsLin = ViewBindings.findChildViewById(rootView, id);
      if (secretsLin == null) {
        break missingId;
      }

      id = R.id.secrets_num;
      TextView secretsNum = ViewBindings.findChildViewById(rootView, id);
      if (secretsNum == null) {
        break missingId;
      }

      id = R.id.topLin;
      FrameLayout topLin = ViewBindings.findChildViewById(rootView, id);
      if (topLin == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.videoButton;
      LinearLayout videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.videoButtonFree;
      LinearLayout videoButtonFree = ViewBindings.findChildViewById(rootView, id);
      if (videoButtonFree == null) {
        break missingId;
      }

      id = R.id.viewpager_album;
      RecyclerView viewpagerAlbum = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerAlbum == null) {
        break missingId;
      }

      id = R.id.viewpager_secrets;
      RecyclerView viewpagerSecrets = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerSecrets == null) {
        break missingId;
      }

      id = R.id.vipCallLin;
      LinearLayout vipCallLin = ViewBindings.findChildViewById(rootView, id);
      if (vipCallLin == null) {
        break missingId;
      }

      // Reached only when all thirty lookups found a view. The cast of rootView is the final
      // check.
      return new HomePageLayoutBinding((RelativeLayout) rootView, ageTv, albumArrowImg, albumLin,
          albumNum, close, countryTv, descriptionTv, giftLin, headImg, imButtonNext, imButtonSayhi,
          llPrice, more, nameTv, onlineState, onlineTv, priceTv, profileLikeImg, profileLikeLin,
          rvGift, secretsArrowImg, secretsLin, secretsNum, topLin, tvId, videoButton,
          videoButtonFree, viewpagerAlbum, viewpagerSecrets, vipCallLin);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name for id
    // and throws Resources.NotFoundException if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a failure at tv_id yields a message ending in id/tv_id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
