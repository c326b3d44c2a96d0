/*
 * Holds typed references to the views of the item_popular_list_rec layout, a card root with text,
 * image and linear-layout children. Either inflate overload builds the view tree and hands it to
 * bind, which looks up each required child by id and throws if any is missing, so a binding is
 * only made from a complete tree. Callers read the public fields directly, and itemView is the
 * same card object that getRoot returns.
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

import com.qualerex.chatplay.R;

public final class ItemPopularListRecBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView callImg;

  @NonNull
  public final ImageView itemHead;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemPrice;

  /**
   * Same object as rootView, because bind fills both from the one root card.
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

  private ItemPopularListRecBinding(@NonNull CardView rootView, @NonNull TextView age,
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
  public static ItemPopularListRecBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, so the root gets
    // none until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularListRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can build layout
    // params for the root from the parent's type; attaching is done separately below. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_popular_list_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularListRecBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // Each failed lookup breaks straight out of this labelled block to the throw below and skips
    // the return; the block itself always ends in that return.
    missingId: {
      id = R.id.age;
      // findChildViewById returns null when no view inside rootView's children has this id;
      // rootView itself is not matched.
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.call_img;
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

      // The root card serves as itemView, so no lookup or id is needed for it, but a root that is
      // not a CardView throws ClassCastException here.
      CardView itemView = (CardView) rootView;

      // Lookups run in a fixed order and stop at the first miss, so if both age and name were
      // absent the message would name age, which is checked first.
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

      id = R.id.online_state;
      TextView onlineState = ViewBindings.findChildViewById(rootView, id);
      if (onlineState == null) {
        break missingId;
      }

      id = R.id.online_tv;
      TextView onlineTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineTv == null) {
        break missingId;
      }

      id = R.id.price_lin;
      LinearLayout priceLin = ViewBindings.findChildViewById(rootView, id);
      if (priceLin == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every field of the binding is non-null.
      return new ItemPopularListRecBinding((CardView) rootView, age, callImg, itemHead, itemImage,
          itemPrice, itemView, name, onlineLin, onlineState, onlineTv, priceLin);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
