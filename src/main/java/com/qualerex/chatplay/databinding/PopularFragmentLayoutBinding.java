/*
 * Binds an inflated layout whose root is a SmartRefreshLayout wrapping a RecyclerView and a plain
 * view. inflate hands the detached root to bind, which finds the two children by id and reuses the
 * root itself as the srf field. As a result, getRoot and srf return the same object.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.qualerex.chatplay.R;

public final class PopularFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Typed only as View, so any class the layout uses under guide_point is accepted without a cast
   * failure.
   */
  @NonNull
  public final View guidePoint;

  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final RecyclerView viewpagerVertical;

  private PopularFragmentLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull View guidePoint, @NonNull SmartRefreshLayout srf,
      @NonNull RecyclerView viewpagerVertical) {
    this.rootView = rootView;
    this.guidePoint = guidePoint;
    this.srf = srf;
    this.viewpagerVertical = viewpagerVertical;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the root itself; parent only shapes that root's layout params.
    View root = inflater.inflate(R.layout.popular_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide_point;
      View guidePoint = ViewBindings.findChildViewById(rootView, id);
      if (guidePoint == null) {
        break missingId;
      }

      // The root itself, taken by cast instead of lookup. It cannot trigger the missing-id break,
      // but it throws ClassCastException if the root is of another type.
      SmartRefreshLayout srf = (SmartRefreshLayout) rootView;

      id = R.id.viewpager_vertical;
      // Checked after guide_point, so when both are absent the message names guide_point.
      RecyclerView viewpagerVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerVertical == null) {
        break missingId;
      }

      return new PopularFragmentLayoutBinding((SmartRefreshLayout) rootView, guidePoint, srf,
          viewpagerVertical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
