/*
 * Gives typed access to the views of the item_popular_list layout, rooted at a CardView. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves ten children by id
 * and stores the root as itemView partway through, so getRoot and itemView return the same view.
 * The first missing child ends the lookups with a NullPointerException naming its resource.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;

public final class ItemPopularListBinding implements ViewBinding {
  /**
   * The CardView root, also stored as itemView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView age;

  /**
   * Declared as ImageView in this layout, so bind's assignment throws ClassCastException if the
   * view under callImg is of another class.
   */
  @NonNull
  public final ImageView callImg;

  @NonNull
  public final ImageView itemHead;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemPrice;

  /**
   * Taken from the root by a cast in bind, not found by id.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout onlineLin;

  @NonNull
  public final TextView onlineState;

  @NonNull
  public final TextView onlineTv;

  @NonNull
  public final LinearLayout priceLin;

  private ItemPopularListBinding(@NonNull CardView rootView, @NonNull TextView age,
      @NonNull ImageView callImg, @NonNull ImageView itemHead, @NonNull ImageView itemImage,
      @NonNull TextView itemPrice, @NonNull CardView itemView, @NonNull TextView name,
      @NonNull LinearLayout onlineLin, @NonNull TextView onlineState, @NonNull TextView onlineTv,
      @NonNull LinearLayout priceLin) {
    this.rootView = rootView;
    this.age = age;
    this.callImg = callImg;
    this.itemHead = itemHead;
    this.itemImage = itemImage;
    this.itemPrice = itemPrice;
    this.itemView = itemView;
    this.name = name;
    this.onlineLin = onlineLin;
    this.onlineState = onlineState;
    this.onlineTv = onlineTv;
    this.priceLin = priceLin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.item_popular_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its id so the error can name the missing view.
    int id;
    // The lookups are checked in the order written, so only the first absent id is named. For
    // example, with item_head and onlineTv both missing, the message names item_head.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.callImg;
      ImageView callImg = ViewBindings.findChildViewById(rootView, id);
      if (callImg == null) {
        break missingId;
      }

      id = R.id.item_head;
      ImageView itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here. This happens before the
      // lookups for name, online_lin, onlineState, onlineTv and price_lin, even if one of those is
      // also missing.
      CardView itemView = (CardView) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.online_lin;
      LinearLayout onlineLin = ViewBindings.findChildViewById(rootView, id);
      if (onlineLin == null) {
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

      id = R.id.price_lin;
      LinearLayout priceLin = ViewBindings.findChildViewById(rootView, id);
      if (priceLin == null) {
        break missingId;
      }

      return new ItemPopularListBinding((CardView) rootView, age, callImg, itemHead, itemImage,
          itemPrice, itemView, name, onlineLin, onlineState, onlineTv, priceLin);
    }
    // Resolves the failing id to its full resource name for the message; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
