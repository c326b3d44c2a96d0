/*
 * Binds the layer_anchorpopularclickguide layout, a LinearLayout root that must contain one
 * SVGAImageView with the id svgaPopular. Both inflate overloads end in bind, and bind either wraps
 * the root and that view or throws naming the id.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.qualerex.chatplay.R;

public final class LayerAnchorpopularclickguideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference, typed as SVGAImageView from the svgaplayer library.
   */
  @NonNull
  public final SVGAImageView svgaPopular;

  private LayerAnchorpopularclickguideBinding(@NonNull LinearLayout rootView,
      @NonNull SVGAImageView svgaPopular) {
    this.rootView = rootView;
    this.svgaPopular = svgaPopular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerAnchorpopularclickguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerAnchorpopularclickguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.layer_anchorpopularclickguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerAnchorpopularclickguideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // With a single lookup, the only id that can be reported is svgaPopular.
    missingId: {
      id = R.id.svgaPopular;
      SVGAImageView svgaPopular = ViewBindings.findChildViewById(rootView, id);
      if (svgaPopular == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new LayerAnchorpopularclickguideBinding((LinearLayout) rootView, svgaPopular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
