/*
 * Wraps one inflated match-recommend layout as a ViewBinding. inflate builds the view tree and
 * hands it straight to bind, which looks up seven required child views by id and stores them in
 * final fields, or throws naming the first one it cannot find. Callers then reach each child
 * through the public fields and the top view through getRoot, with no further lookups after
 * construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.rong.imkit.R;

public final class MatchRecommendLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView msgList;

  @NonNull
  public final ImageView msgTips;

  @NonNull
  public final RelativeLayout rlRecommendRoot;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView signIn;

  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final TextView tvMatch;

  /**
   * Private, so an instance only comes out of bind, after every child has passed its null check.
   */
  private MatchRecommendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView msgList, @NonNull ImageView msgTips,
      @NonNull RelativeLayout rlRecommendRoot, @NonNull RecyclerView rv,
      @NonNull ImageView signIn, @NonNull SmartRefreshLayout srf, @NonNull TextView tvMatch) {
    this.rootView = rootView;
    this.msgList = msgList;
    this.msgTips = msgTips;
    this.rlRecommendRoot = rlRecommendRoot;
    this.rv = rv;
    this.signIn = signIn;
    this.srf = srf;
    this.tvMatch = tvMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without layout params from any container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false and handled on the next lines, so the tree is built
    // before it is bound; parent still supplies layout params when non-null.
    View root = inflater.inflate(R.layout.match_recommend_layout, parent, false);
    // Passing true with a null parent fails at addView, so attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchRecommendLayoutBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and the first miss breaks out of this block. For example, if
    // msg_list and msg_tips are found but rl_recommend_root is not, id keeps that id and the four
    // later lookups never run.
    missingId: {
      id = R.id.msg_list;
      ImageView msgList = ViewBindings.findChildViewById(rootView, id);
      if (msgList == null) {
        break missingId;
      }

      id = R.id.msg_tips;
      ImageView msgTips = ViewBindings.findChildViewById(rootView, id);
      if (msgTips == null) {
        break missingId;
      }

      id = R.id.rl_recommend_root;
      RelativeLayout rlRecommendRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendRoot == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sign_in;
      ImageView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      id = R.id.tv_match;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new MatchRecommendLayoutBinding((ConstraintLayout) rootView, msgList, msgTips,
          rlRecommendRoot, rv, signIn, srf, tvMatch);
    }
    // getResourceName turns the id left by the failed step into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
