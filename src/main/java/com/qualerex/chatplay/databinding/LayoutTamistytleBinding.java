/*
 * Binds the layout_tamistytle layout, whose ConstraintLayout root holds two CardViews, two
 * ImageViews, a plain View and three TextViews. The layout is inflated from
 * com.qualerex.chatplay.R, while bind resolves every child id through io.agora.openlive.R. The
 * constants in that class must therefore equal the ids the inflated layout carries. inflate feeds
 * its root to bind, which checks the children in field order and throws on the first absent one,
 * and the result exposes the views as final fields.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.agora.openlive.R;

public final class LayoutTamistytleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardLeft;

  @NonNull
  public final CardView cardRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * Same object as rootView: bind fills it with the root itself rather than with a child lookup.
   */
  @NonNull
  public final ConstraintLayout matchParent;

  @NonNull
  public final View simpleView;

  @NonNull
  public final TextView tvMatchContent;

  @NonNull
  public final TextView tvMatchContentBottom;

  @NonNull
  public final TextView tvMatchTitle;

  private LayoutTamistytleBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardLeft,
      @NonNull CardView cardRight, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout matchParent, @NonNull View simpleView,
      @NonNull TextView tvMatchContent, @NonNull TextView tvMatchContentBottom,
      @NonNull TextView tvMatchTitle) {
    this.rootView = rootView;
    this.cardLeft = cardLeft;
    this.cardRight = cardRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.matchParent = matchParent;
    this.simpleView = simpleView;
    this.tvMatchContent = tvMatchContent;
    this.tvMatchContentBottom = tvMatchContentBottom;
    this.tvMatchTitle = tvMatchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTamistytleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTamistytleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attachToParent then adds the root by
    // hand, which requires parent to be non-null.
    View root = inflater.inflate(com.qualerex.chatplay.R.layout.layout_tamistytle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTamistytleBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the exception reports
      // cardLeft's id before any later one.
      id = R.id.cardLeft;
      CardView cardLeft = ViewBindings.findChildViewById(rootView, id);
      if (cardLeft == null) {
        break missingId;
      }

      id = R.id.cardRight;
      CardView cardRight = ViewBindings.findChildViewById(rootView, id);
      if (cardRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // No lookup is done for this field, so this step can never leave the block; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout matchParent = (ConstraintLayout) rootView;

      id = R.id.simpleView;
      View simpleView = ViewBindings.findChildViewById(rootView, id);
      if (simpleView == null) {
        break missingId;
      }

      id = R.id.tv_match_content;
      TextView tvMatchContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchContent == null) {
        break missingId;
      }

      id = R.id.tv_match_content_bottom;
      TextView tvMatchContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchContentBottom == null) {
        break missingId;
      }

      id = R.id.tv_match_title;
      TextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      // rootView and matchParent receive the same reference, so changes through either field
      // affect the one root view.
      return new LayoutTamistytleBinding((ConstraintLayout) rootView, cardLeft, cardRight, ivLeft,
          ivRight, matchParent, simpleView, tvMatchContent, tvMatchContentBottom, tvMatchTitle);
    }
    // id names the last lookup tried, and getResourceName turns it into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
