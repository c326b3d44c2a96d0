/*
 * Gives typed access to the single RecyclerView in the include_popular_header resource, whose root
 * is a ConstraintLayout. inflate builds the tree and passes its root to bind, which returns the
 * binding or throws NullPointerException naming the missing id.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;

public final class IncludePopularHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView viewpagerHorizontal;

  private IncludePopularHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView viewpagerHorizontal) {
    this.rootView = rootView;
    this.viewpagerHorizontal = viewpagerHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePopularHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePopularHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params only; the view is added in the branch below. That branch
    // needs a non-null root when attachToRoot is true.
    View view = inflater.inflate(R.layout.include_popular_header, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static IncludePopularHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only on the failure path, since there is one lookup. The throw after the
    // block can be reached only through this break, so id is always set there.
    missingId: {
      RecyclerView viewpagerHorizontal =
          ViewBindings.findChildViewById(rootView, R.id.viewpager_horizontal);
      if (viewpagerHorizontal == null) {
        id = R.id.viewpager_horizontal;
        break missingId;
      }
      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new IncludePopularHeaderBinding((ConstraintLayout) rootView, viewpagerHorizontal);
    }
    // getResourceName throws Resources.NotFoundException itself if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
