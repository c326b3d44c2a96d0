/*
 * Wraps the cp_fragment_layout tree, whose RelativeLayout root has no child views bound by id, so
 * the binding holds only that root. inflate builds the tree and passes it to bind, which only
 * checks the root for null and casts it.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualerex.chatplay.R;

/**
 * A view binding class for the {@code cp_fragment_layout.xml}.
 */
public final class CpFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CpFragmentLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, passing false and adding the root by hand keeps the inflater from
    // returning the parent in place of the root.
    View root = inflater.inflate(R.layout.cp_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpFragmentLayoutBinding bind(@NonNull View rootView) {
    // With no ids to look up there is no labeled lookup block; a null rootView is rejected here,
    // and the message names the argument instead of a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root is not a RelativeLayout.
    return new CpFragmentLayoutBinding((RelativeLayout) rootView);
  }
}
