/*
 * Binds the item_vip_banner layout, a LinearLayout root with four required descendants: a
 * LinearLayout named looperPointContainerLv, two TextViews and a SubVIewPager. inflate creates the
 * root and delegates to bind, which looks up the four ids in sequence and builds the binding only
 * when all are present. Unlike the chat item bindings, no public field aliases the root, which is
 * reachable only through getRoot.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmelor.widget.SubVIewPager;
import com.qualerex.chatplay.R;

public final class ItemVipBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout looperPointContainerLv;

  @NonNull
  public final TextView looperTitleTv;

  @NonNull
  public final TextView looperTitleTv2;

  /**
   * Typed as the custom SubVIewPager. A plain view with this id would fail the cast in bind.
   */
  @NonNull
  public final SubVIewPager viewpager;

  private ItemVipBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout looperPointContainerLv, @NonNull TextView looperTitleTv,
      @NonNull TextView looperTitleTv2, @NonNull SubVIewPager viewpager) {
    this.rootView = rootView;
    this.looperPointContainerLv = looperPointContainerLv;
    this.looperTitleTv = looperTitleTv;
    this.looperTitleTv2 = looperTitleTv2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps attachment under this method's control. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // The first failed lookup leaves its id in id and jumps past the return, straight to the
    // throw.
    missingId: {
      id = R.id.looper_point_container_lv;
      LinearLayout looperPointContainerLv = ViewBindings.findChildViewById(rootView, id);
      if (looperPointContainerLv == null) {
        break missingId;
      }

      id = R.id.looper_title_tv;
      TextView looperTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (looperTitleTv == null) {
        break missingId;
      }

      // A separate id from looper_title_tv; a layout that defines only the first TextView fails
      // here.
      id = R.id.looper_title_tv2;
      TextView looperTitleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (looperTitleTv2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      SubVIewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The unchecked cast runs last and throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemVipBannerBinding((LinearLayout) rootView, looperPointContainerLv,
          looperTitleTv, looperTitleTv2, viewpager);
    }
    // For example, if viewpager is the only absent view, three lookups succeed and the message
    // names viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
