/*
 * Gives typed access to the child views of the home_layout resource, so callers reach each one
 * without their own id lookups. The inflate methods build the view tree from the layout and pass
 * its root to bind, and callers that already hold a tree can call bind directly. bind looks up
 * each required id in a fixed order and stops at the first absent one, throwing with that id's
 * resource name. A binding is therefore returned only when all seventeen child views were found
 * and the root cast to RelativeLayout succeeded.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mingle.widget.LoadingView;
import com.valmelor.widget.ColorTextView;
import com.obnotro.app.room.R;

public final class HomeLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind fills it by
   * casting the view it received to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout balanceLin;

  @NonNull
  public final ImageView cardExplain;

  @NonNull
  public final TextView freeCardNumber;

  @NonNull
  public final ImageView getCardImg;

  @NonNull
  public final TextView getCardTime;

  @NonNull
  public final TextView getCardTv;

  @NonNull
  public final ImageView getFreeCard;

  @NonNull
  public final TextView homeHint;

  @NonNull
  public final ImageView ivTgHome;

  @NonNull
  public final ImageView ivYihaClub;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final TextView matchButton;

  @NonNull
  public final ColorTextView peopleNumber;

  @NonNull
  public final TextView randomPrice;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final ImageView signIn;

  @NonNull
  public final TextView userMoney;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * must match the call in bind. Several parameters share a type (seven TextView, six ImageView),
   * so swapping two of them would still compile and leave fields pointing at the wrong views.
   */
  private HomeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout balanceLin,
      @NonNull ImageView cardExplain, @NonNull TextView freeCardNumber,
      @NonNull ImageView getCardImg, @NonNull TextView getCardTime, @NonNull TextView getCardTv,
      @NonNull ImageView getFreeCard, @NonNull TextView homeHint, @NonNull ImageView ivTgHome,
      @NonNull ImageView ivYihaClub, @NonNull LoadingView loadView, @NonNull TextView matchButton,
      @NonNull ColorTextView peopleNumber, @NonNull TextView randomPrice,
      @NonNull RelativeLayout rel, @NonNull ImageView signIn, @NonNull TextView userMoney) {
    this.rootView = rootView;
    this.balanceLin = balanceLin;
    this.cardExplain = cardExplain;
    this.freeCardNumber = freeCardNumber;
    this.getCardImg = getCardImg;
    this.getCardTime = getCardTime;
    this.getCardTv = getCardTv;
    this.getFreeCard = getFreeCard;
    this.homeHint = homeHint;
    this.ivTgHome = ivTgHome;
    this.ivYihaClub = ivYihaClub;
    this.loadView = loadView;
    this.matchButton = matchButton;
    this.peopleNumber = peopleNumber;
    this.randomPrice = randomPrice;
    this.rel = rel;
    this.signIn = signIn;
    this.userMoney = userMoney;
  }

  /**
   * Returns the exact view that bind was given, typed as RelativeLayout because bind cast it that
   * way.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent the inflater has no parent from
   * which to build layout params for the root.
   */
  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent needs a non-null parent. With attachToParent true and parent null, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent with attachToRoot false, so the inflater can read layout params from the
    // parent without adding the view yet. Adding is left to the branch below.
    View root = inflater.inflate(R.layout.home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains every id looked up below. A missing id ends in
   * NullPointerException, and a root of another class fails the cast when the binding is built.
   */
  @NonNull
  public static HomeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw at the end.
    // Falling out of the block is only possible through a break.
    missingId: {
      // Each id is stored before its lookup, so on a break id still holds the view that was
      // missing. Example: if balanceLin is found but card_explain is not, id holds
      // R.id.card_explain, the remaining fifteen lookups are skipped, and the message names
      // card_explain. Only the first absent view is reported.
      id = R.id.balanceLin;
      LinearLayout balanceLin = ViewBindings.findChildViewById(rootView, id);
      if (balanceLin == null) {
        break missingId;
      }

      id = R.id.card_explain;
      ImageView cardExplain = ViewBindings.findChildViewById(rootView, id);
      if (cardExplain == null) {
        break missingId;
      }

      id = R.id.free_card_number;
      TextView freeCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (freeCardNumber == null) {
        break missingId;
      }

      id = R.id.get_card_img;
      ImageView getCardImg = ViewBindings.findChildViewById(rootView, id);
      if (getCardImg == null) {
        break missingId;
      }

      id = R.id.get_card_time;
      TextView getCardTime = ViewBindings.findChildViewById(rootView, id);
      if (getCardTime == null) {
        break missingId;
      }

      id = R.id.get_card_tv;
      TextView getCardTv = ViewBindings.findChildViewById(rootView, id);
      if (getCardTv == null) {
        break missingId;
      }

      id = R.id.get_free_card;
      ImageView getFreeCard = ViewBindings.findChildViewById(rootView, id);
      if (getFreeCard == null) {
        break missingId;
      }

      id = R.id.homeHint;
      TextView homeHint = ViewBindings.findChildViewById(rootView, id);
      if (homeHint == null) {
        break missingId;
      }

      id = R.id.iv_tg_home;
      ImageView ivTgHome = ViewBindings.findChildViewById(rootView, id);
      if (ivTgHome == null) {
        break missingId;
      }

      id = R.id.iv_yiha_club;
      ImageView ivYihaClub = ViewBindings.findChildViewById(rootView, id);
      if (ivYihaClub == null) {
        break missingId;
      }

      id = R.id.load_view;
      // The lookup result is cast to the declared type, here LoadingView and for peopleNumber
      // ColorTextView. A view of another class under the same id fails with ClassCastException
      // rather than returning null.
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.matchButton;
      TextView matchButton = ViewBindings.findChildViewById(rootView, id);
      if (matchButton == null) {
        break missingId;
      }

      id = R.id.peopleNumber;
      ColorTextView peopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (peopleNumber == null) {
        break missingId;
      }

      id = R.id.randomPrice;
      TextView randomPrice = ViewBindings.findChildViewById(rootView, id);
      if (randomPrice == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.sign_in;
      ImageView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.userMoney;
      TextView userMoney = ViewBindings.findChildViewById(rootView, id);
      if (userMoney == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. Casting rootView is the last check
      // made.
      return new HomeLayoutBinding((RelativeLayout) rootView, balanceLin, cardExplain,
          freeCardNumber, getCardImg, getCardTime, getCardTv, getFreeCard, homeHint, ivTgHome,
          ivYihaClub, loadView, matchButton, peopleNumber, randomPrice, rel, signIn, userMoney);
    }
    // getResourceName turns the numeric id into its full name in the package:type/entry form, so
    // the error names the view. It throws Resources.NotFoundException itself if the id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the userMoney lookup failed, the message ends in id/userMoney.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
