/*
 * Wraps an inflated virtually_call_wait_layout tree with a RelativeLayout root and exposes ten
 * required child views as typed final fields. Among them are answer and cancel ImageViews with
 * their LinearLayout containers, a CardView, a FrameLayout and a plain View. Both inflate
 * overloads end in bind, which resolves the ids in a fixed order under the root. bind builds the
 * holder only if each lookup returns a view; otherwise it throws NullPointerException naming the
 * first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

public final class VirtuallyCallWaitLayoutBinding implements ViewBinding {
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
  public final ImageView selfImg;

  /**
   * Declared as plain View, so any view class under status_bar_view satisfies bind; only its
   * absence fails.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final FrameLayout videoParent;

  private VirtuallyCallWaitLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView answerButton, @NonNull LinearLayout answerButtonLin,
      @NonNull LinearLayout buttonLin, @NonNull ImageView cancelButton,
      @NonNull LinearLayout cancelButtonLin, @NonNull CardView cardPreView,
      @NonNull TextView invitesContext, @NonNull ImageView selfImg, @NonNull View statusBarView,
      @NonNull FrameLayout videoParent) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.answerButtonLin = answerButtonLin;
    this.buttonLin = buttonLin;
    this.cancelButton = cancelButton;
    this.cancelButtonLin = cancelButtonLin;
    this.cardPreView = cardPreView;
    this.invitesContext = invitesContext;
    this.selfImg = selfImg;
    this.statusBarView = statusBarView;
    this.videoParent = videoParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtuallyCallWaitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtuallyCallWaitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind; parent, when
    // given, only shapes layout params unless attachToParent triggers addView, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.virtually_call_wait_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtuallyCallWaitLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each id is assigned before its lookup, so leaving the block early keeps the failing id. For
    // example, if answer_button, answer_button_lin and buttonLin match but cancel_button does not,
    // id holds R.id.cancel_button.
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

      id = R.id.buttonLin;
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

      id = R.id.cardPreView;
      // The result is cast to CardView, so a view of another class under this id throws
      // ClassCastException.
      CardView cardPreView = ViewBindings.findChildViewById(rootView, id);
      if (cardPreView == null) {
        break missingId;
      }

      id = R.id.invites_context;
      TextView invitesContext = ViewBindings.findChildViewById(rootView, id);
      if (invitesContext == null) {
        break missingId;
      }

      id = R.id.self_img;
      ImageView selfImg = ViewBindings.findChildViewById(rootView, id);
      if (selfImg == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // findChildViewById searches beneath the root only and returns null when no descendant has
      // the id.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.videoParent;
      FrameLayout videoParent = ViewBindings.findChildViewById(rootView, id);
      if (videoParent == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a RelativeLayout for this
      // cast.
      return new VirtuallyCallWaitLayoutBinding((RelativeLayout) rootView, answerButton,
          answerButtonLin, buttonLin, cancelButton, cancelButtonLin, cardPreView, invitesContext,
          selfImg, statusBarView, videoParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
