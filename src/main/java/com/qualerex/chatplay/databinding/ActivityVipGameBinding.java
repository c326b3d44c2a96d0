/*
 * Binds a LinearLayout root to its FrameLayout and ToolbarView children. The inflate overloads
 * inflate a fixed layout detached, optionally add it to a parent, and pass it to bind, which
 * resolves both IDs from the imported resource class and either builds the holder or throws naming
 * the first ID that matched no child.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmelor.widget.ToolbarView;

import io.rong.imkit.R;

public final class ActivityVipGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContains;

  @NonNull
  public final ToolbarView toolbar;

  private ActivityVipGameBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContains, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.flContains = flContains;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the inflated root, which bind casts to LinearLayout.
    View root = inflater.inflate(2131558542, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_contains;
      FrameLayout flContains = ViewBindings.findChildViewById(rootView, id);
      if (flContains == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after both children were found, so a root of another type fails here
      // with ClassCastException.
      return new ActivityVipGameBinding((LinearLayout) rootView, flContains, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
