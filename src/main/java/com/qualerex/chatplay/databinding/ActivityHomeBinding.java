/*
 * Binds the home activity's layout: a RelativeLayout holding a bottom tab bar, a frame that hosts
 * content, a plain View and an image view. inflate creates the tree and passes it to bind. bind
 * fetches the four children in order and returns a binding only when all of them exist; otherwise
 * it throws, naming the missing id.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmelor.widget.BottomTabView;
import com.qualerex.chatplay.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomTabView bottomTabView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Typed as a plain View, so any view type carrying home_bottom_black satisfies the lookup.
   */
  @NonNull
  public final View homeBottomBlack;

  @NonNull
  public final ImageView ivTg;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomTabView bottomTabView, @NonNull FrameLayout frameContainer,
      @NonNull View homeBottomBlack, @NonNull ImageView ivTg) {
    this.rootView = rootView;
    this.bottomTabView = bottomTabView;
    this.frameContainer = frameContainer;
    this.homeBottomBlack = homeBottomBlack;
    this.ivTg = ivTg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is attached by the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the block is left with id set to that view's id. For example, a
    // missing iv_tg leaves id equal to R.id.iv_tg for the message below.
    missingId: {
      id = R.id.bottom_tab_view;
      BottomTabView bottomTabView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.home_bottom_black;
      View homeBottomBlack = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomBlack == null) {
        break missingId;
      }

      id = R.id.iv_tg;
      ImageView ivTg = ViewBindings.findChildViewById(rootView, id);
      if (ivTg == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new ActivityHomeBinding((RelativeLayout) rootView, bottomTabView, frameContainer,
          homeBottomBlack, ivTg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
