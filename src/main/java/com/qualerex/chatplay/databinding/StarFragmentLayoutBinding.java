/*
 * Binds star_fragment_layout, whose root is a SmartRefreshLayout. bind casts the root, looks up
 * one RecyclerView by the viewpager_vertical id and builds the binding, or throws
 * NullPointerException naming that id when it is absent.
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
import io.agora.openlive.R;

public final class StarFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root itself for this field.
   */
  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final RecyclerView viewpagerVertical;

  private StarFragmentLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout srf, @NonNull RecyclerView viewpagerVertical) {
    this.rootView = rootView;
    this.srf = srf;
    this.viewpagerVertical = viewpagerVertical;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.star_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root of another type throws ClassCastException even
   * when viewpager_vertical is present.
   */
  @NonNull
  public static StarFragmentLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout.
    SmartRefreshLayout srf = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      // The only required child; it must be a RecyclerView under the root, or the assignment
      // throws ClassCastException.
      id = R.id.viewpager_vertical;
      RecyclerView viewpagerVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerVertical == null) {
        break missingId;
      }

      return new StarFragmentLayoutBinding((SmartRefreshLayout) rootView, srf, viewpagerVertical);
    }
    // Only this id can be reported, since viewpager_vertical is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
