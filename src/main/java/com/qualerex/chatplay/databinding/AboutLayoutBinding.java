/*
 * Wraps the about screen's layout in a binding whose four child views (agreement row, policy row,
 * toolbar and version text) are looked up once and kept as final fields. Both inflate methods end
 * in bind, which either returns a binding with every field set or throws, so no field is ever
 * null.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmelor.widget.ToolbarView;
import com.qualerex.chatplay.R;

public final class AboutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout agreementLin;

  @NonNull
  public final RelativeLayout policyLin;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final TextView versionTv;

  private AboutLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout agreementLin,
      @NonNull RelativeLayout policyLin, @NonNull ToolbarView toolbar, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.agreementLin = agreementLin;
    this.policyLin = policyLin;
    this.toolbar = toolbar;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attaching is left to the addView
    // below, so the root is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.about_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the first view not found.
    // For example, a layout lacking policy_lin stops with id equal to R.id.policy_lin, and the
    // message below names it.
    missingId: {
      id = R.id.agreement_lin;
      RelativeLayout agreementLin = ViewBindings.findChildViewById(rootView, id);
      if (agreementLin == null) {
        break missingId;
      }

      id = R.id.policy_lin;
      RelativeLayout policyLin = ViewBindings.findChildViewById(rootView, id);
      if (policyLin == null) {
        break missingId;
      }

      // This id comes from io.rong.imkit.R, not this app's R, so the ToolbarView in the layout
      // must carry that id.
      id = io.rong.imkit.R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout.
      return new AboutLayoutBinding((LinearLayout) rootView, agreementLin, policyLin, toolbar,
          versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
