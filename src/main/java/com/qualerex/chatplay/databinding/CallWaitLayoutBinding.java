/*
 * Wraps the inflated call_wait_layout tree and gives typed, non-null references to its
 * RelativeLayout root and twelve child views found by id. Callers get an instance by inflating the
 * layout through either inflate overload or by passing an already inflated tree to bind. Both
 * routes end in bind, which looks up every id and only then calls the private constructor. The
 * fields are final and set once, so the binding reflects the tree as it stood when it was bound.
 * If any id is absent, binding stops with a NullPointerException that names that id.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

/**
 * A view binding class for the {@code call_wait_layout.xml}.
 */
public final class CallWaitLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot so that callers see it typed as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView answerButton;

  @NonNull
  public final LinearLayout answerButtonLin;

  @NonNull
  public final LinearLayout buttonLin;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final LinearLayout cancelButtonLin;

  @NonNull
  public final CardView cardPreView;

  @NonNull
  public final TextView invitesContext;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final LinearLayout priceLin;

  @NonNull
  public final ImageView selfImg;

  @NonNull
  public final View statusBarView;

  /**
   * Holds the stub object itself; after ViewStub.inflate() swaps the stub out of the tree, this
   * field still points at the detached stub and not at the inflated view.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * Only bind calls this, and only after every lookup has returned a view, which is what makes the
   * non-null markings hold.
   */
  private CallWaitLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView answerButton, @NonNull LinearLayout answerButtonLin,
      @NonNull LinearLayout buttonLin, @NonNull ImageView cancelButton,
      @NonNull LinearLayout cancelButtonLin, @NonNull CardView cardPreView,
      @NonNull TextView invitesContext, @NonNull TextView itemPrice, @NonNull LinearLayout priceLin,
      @NonNull ImageView selfImg, @NonNull View statusBarView, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.answerButtonLin = answerButtonLin;
    this.buttonLin = buttonLin;
    this.cancelButton = cancelButton;
    this.cancelButtonLin = cancelButtonLin;
    this.cardPreView = cardPreView;
    this.invitesContext = invitesContext;
    this.itemPrice = itemPrice;
    this.priceLin = priceLin;
    this.selfImg = selfImg;
    this.statusBarView = statusBarView;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallWaitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the layout params written on the
    // root in XML are not resolved against any container, and the caller must attach the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallWaitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent's type
    // while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.call_wait_layout, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallWaitLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found, so
    // the code after the block reports exactly that one; lookups stop at the first missing view.
    missingId: {
      id = R.id.answer_button;
      ImageView answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.answer_button_lin;
      LinearLayout answerButtonLin = ViewBindings.findChildViewById(rootView, id);
      if (answerButtonLin == null) {
        break missingId;
      }

      id = R.id.button_lin;
      LinearLayout buttonLin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLin == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancel_button_lin;
      LinearLayout cancelButtonLin = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonLin == null) {
        break missingId;
      }

      id = R.id.card_pre_view;
      CardView cardPreView = ViewBindings.findChildViewById(rootView, id);
      if (cardPreView == null) {
        break missingId;
      }

      id = R.id.invites_context;
      TextView invitesContext = ViewBindings.findChildViewById(rootView, id);
      if (invitesContext == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.price_lin;
      LinearLayout priceLin = ViewBindings.findChildViewById(rootView, id);
      if (priceLin == null) {
        break missingId;
      }

      id = R.id.self_img;
      ImageView selfImg = ViewBindings.findChildViewById(rootView, id);
      if (selfImg == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CallWaitLayoutBinding((RelativeLayout) rootView, answerButton, answerButtonLin,
          buttonLin, cancelButton, cancelButtonLin, cardPreView, invitesContext, itemPrice,
          priceLin, selfImg, statusBarView, viewStub);
    }
    // getResourceName returns a name of the form package:id/entry, for example ending in
    // id/self_img if the self_img lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
