/*
 * Binds the layer_anchorpopularslideguide layout: a LinearLayout root that must hold an
 * SVGAImageView under the id svgaPopular. Either inflate call hands the new root to bind, which
 * returns the binding or throws naming the missing id.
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

public final class LayerAnchorpopularslideguideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the same id, svgaPopular, as in the click-guide binding, but searched only within
   * this layout's root.
   */
  @NonNull
  public final SVGAImageView svgaPopular;

  private LayerAnchorpopularslideguideBinding(@NonNull LinearLayout rootView,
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
  public static LayerAnchorpopularslideguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerAnchorpopularslideguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layer_anchorpopularslideguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerAnchorpopularslideguideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // The only failure this block can report is a missing svgaPopular.
    missingId: {
      id = R.id.svgaPopular;
      SVGAImageView svgaPopular = ViewBindings.findChildViewById(rootView, id);
      if (svgaPopular == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException instead of the
      // missing-view exception.
      return new LayerAnchorpopularslideguideBinding((LinearLayout) rootView, svgaPopular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
