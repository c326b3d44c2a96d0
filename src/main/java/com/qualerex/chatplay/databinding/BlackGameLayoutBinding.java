/*
 * Binds a ConstraintLayout root to five children: an ImageView, two TextViews, a RelativeLayout
 * and a plain View, all identified through the imported R class. Either inflate overload inflates
 * the layout detached, adds it to the parent on request and calls bind. bind checks the five IDs
 * one by one and builds the holder, with its final fields, only if each ID is present.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;

public final class BlackGameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final TextView play;

  @NonNull
  public final RelativeLayout rlRecommendRoot;

  @NonNull
  public final TextView tvMatch;

  /**
   * Typed as plain View, so any child class with R.id.view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private BlackGameLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGame,
      @NonNull TextView play, @NonNull RelativeLayout rlRecommendRoot, @NonNull TextView tvMatch,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.play = play;
    this.rlRecommendRoot = rlRecommendRoot;
    this.tvMatch = tvMatch;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is returned to bind; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(2131558574, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackGameLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_game;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.rl_recommend_root;
      RelativeLayout rlRecommendRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendRoot == null) {
        break missingId;
      }

      id = R.id.tv_match;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      // Last of the five lookups; reaching the constructor needs iv_game, play, rl_recommend_root,
      // tv_match and view all present.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new BlackGameLayoutBinding((ConstraintLayout) rootView, ivGame, play, rlRecommendRoot,
          tvMatch, view);
    }
    // A missing ID, such as tv_match when the first three were found, ends here with its resource
    // name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
