/*
 * Wraps an inflated vip_open_layout tree and exposes ten required child views as typed fields,
 * including a RecyclerView and a LooperPager from com.valmelor.widget. Both inflate overloads
 * funnel into bind, which finds each id under the root in a fixed order. bind builds the holder
 * only if every lookup succeeds; otherwise it throws NullPointerException naming the first missing
 * id. The root must be a RelativeLayout, which getRoot returns with that type. The fields are
 * final and set once, so a holder always refers to the same views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmelor.widget.LooperPager;
import com.qualerex.chatplay.R;

public final class VipOpenLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView continueTv;

  @NonNull
  public final LinearLayout llPage;

  @NonNull
  public final LinearLayout llPr;

  /**
   * bind casts the found view to LooperPager, so a view of another class under this id throws
   * ClassCastException.
   */
  @NonNull
  public final LooperPager looperPager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPr;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserAgree;

  @NonNull
  public final RelativeLayout vipTitleLin;

  private VipOpenLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView continueTv, @NonNull LinearLayout llPage, @NonNull LinearLayout llPr,
      @NonNull LooperPager looperPager, @NonNull RecyclerView recyclerView, @NonNull TextView tvPr,
      @NonNull TextView tvPrivacy, @NonNull TextView tvUserAgree,
      @NonNull RelativeLayout vipTitleLin) {
    this.rootView = rootView;
    this.close = close;
    this.continueTv = continueTv;
    this.llPage = llPage;
    this.llPr = llPr;
    this.looperPager = looperPager;
    this.recyclerView = recyclerView;
    this.tvPr = tvPr;
    this.tvPrivacy = tvPrivacy;
    this.tvUserAgree = tvUserAgree;
    this.vipTitleLin = vipTitleLin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipOpenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipOpenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind expects; when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.vip_open_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipOpenLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run close, continue_tv, ll_page, ll_pr, looper_pager, recyclerView, tv_pr,
    // tv_privacy, tv_user_agree, vip_title_lin. If only ll_pr is missing, the first three succeed,
    // id becomes R.id.ll_pr and the break sends that id to the error below.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.continue_tv;
      TextView continueTv = ViewBindings.findChildViewById(rootView, id);
      if (continueTv == null) {
        break missingId;
      }

      id = R.id.ll_page;
      LinearLayout llPage = ViewBindings.findChildViewById(rootView, id);
      if (llPage == null) {
        break missingId;
      }

      id = R.id.ll_pr;
      LinearLayout llPr = ViewBindings.findChildViewById(rootView, id);
      if (llPr == null) {
        break missingId;
      }

      id = R.id.looper_pager;
      // findChildViewById checks descendants only, never the root itself, and yields null on no
      // match.
      LooperPager looperPager = ViewBindings.findChildViewById(rootView, id);
      if (looperPager == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_pr;
      TextView tvPr = ViewBindings.findChildViewById(rootView, id);
      if (tvPr == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_user_agree;
      TextView tvUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgree == null) {
        break missingId;
      }

      id = R.id.vip_title_lin;
      RelativeLayout vipTitleLin = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleLin == null) {
        break missingId;
      }

      // Reached only after all ten views were found; a root that is not a RelativeLayout fails at
      // this cast.
      return new VipOpenLayoutBinding((RelativeLayout) rootView, close, continueTv, llPage, llPr,
          looperPager, recyclerView, tvPr, tvPrivacy, tvUserAgree, vipTitleLin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
