/*
 * Binds view_collect_cp_view, a layout with no looked-up children: inflate builds the tree and
 * bind wraps its LinearLayout root, which getRoot returns unchanged.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.openlive.R;

public final class ViewCollectCpViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewCollectCpViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollectCpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollectCpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root, not parent.
    View root = inflater.inflate(R.layout.view_collect_cp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollectCpViewBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException; nothing under the root is checked.
    return new ViewCollectCpViewBinding((LinearLayout) rootView);
  }
}
