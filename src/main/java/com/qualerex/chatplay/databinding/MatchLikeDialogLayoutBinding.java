/*
 * Binds match_like_dialog_layout: a LinearLayout root with an ImageView, a TextView and a
 * GradientRoundProgress. inflate takes the layout from com.qualerex.chatplay.R and passes its root
 * to bind. bind finds the three children in field order and throws a NullPointerException naming
 * the first id that matches no view. The returned binding holds final references only.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;
import com.valmelor.widget.GradientRoundProgress;

public final class MatchLikeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView heand;

  @NonNull
  public final TextView name;

  @NonNull
  public final GradientRoundProgress progressView;

  private MatchLikeDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView heand,
      @NonNull TextView name, @NonNull GradientRoundProgress progressView) {
    this.rootView = rootView;
    this.heand = heand;
    this.name = name;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchLikeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchLikeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added by hand when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(com.qualerex.chatplay.R.layout.match_like_dialog_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchLikeDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = com.qualerex.chatplay.R.id.heand;
      ImageView heand = ViewBindings.findChildViewById(rootView, id);
      if (heand == null) {
        break missingId;
      }

      // name's id comes from com.obnotro.app.room.R while the others use com.qualerex.chatplay.R.
      // Each must match the id in the inflated layout.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // progress_view is tried last, so it is reported only when heand and name were both found.
      id = com.qualerex.chatplay.R.id.progress_view;
      GradientRoundProgress progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new MatchLikeDialogLayoutBinding((LinearLayout) rootView, heand, name, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
