/*
 * Holds typed references to the eight child views of a ConstraintLayout root, so callers reach
 * them without repeated ID lookups. Both inflate overloads end in bind, and bind can also be
 * called on a root inflated elsewhere. bind searches the children by ID in a fixed order and
 * either builds the holder, whose fields are final, or throws naming the first ID it did not find.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.agora.openlive.R;

public final class ActivityReportallBinding implements ViewBinding {
  /**
   * Private, and handed out by getRoot typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relTop;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubmit;

  private ActivityReportallBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull ImageView ivBack, @NonNull ImageView ivImMore, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relTop, @NonNull TextView tvCenter,
      @NonNull TextView tvDescription, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivBack = ivBack;
    this.ivImMore = ivImMore;
    this.recyclerView = recyclerView;
    this.relTop = relTop;
    this.tvCenter = tvCenter;
    this.tvDescription = tvDescription;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the inflated root itself, which bind then casts; the parent
    // only lends layout params, and attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(2131558530, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportallBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path with id
    // still holding the last ID tried, so the message names the first missing view in this
    // sequence.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_im_more;
      ImageView ivImMore = ViewBindings.findChildViewById(rootView, id);
      if (ivImMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This ID and the next are read from another resource class than the imported R; only the
      // int value matters to the lookup.
      id = com.obnotro.app.room.R.id.rel_top;
      RelativeLayout relTop = ViewBindings.findChildViewById(rootView, id);
      if (relTop == null) {
        break missingId;
      }

      id = com.obnotro.app.room.R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned a view; a root that is not a
      // ConstraintLayout fails the cast with ClassCastException.
      return new ActivityReportallBinding((ConstraintLayout) rootView, editText, ivBack, ivImMore,
          recyclerView, relTop, tvCenter, tvDescription, tvSubmit);
    }
    // For example, a root lacking tv_submit passes the seven earlier lookups and breaks on the
    // eighth, and that ID's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
