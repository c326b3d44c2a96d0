/*
 * Wraps the item_feedback_message layout: a LinearLayout root and one required TextView. inflate
 * inflates the layout and passes it to bind. bind casts the root, finds textView, and throws a
 * NullPointerException naming the id if it is absent. The root is then stored in both root and
 * rootView.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;

/**
 * Implementation of [ViewBinding] for {@code item_feedback_message.xml}.
 */
public final class ItemFeedbackMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gives it the same object as rootView.
   */
  private final LinearLayout root;

  /**
   * Public alias of the root; holds the same LinearLayout as root.
   */
  public final LinearLayout rootView;

  public final TextView textView;

  private ItemFeedbackMessageBinding(LinearLayout root, @NonNull LinearLayout rootView,
        @NonNull TextView textView) {
    this.root = root;
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedbackMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root; a parent only supplies
    // LayoutParams, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.obnotro.app.room.R.layout.item_feedback_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackMessageBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a non-LinearLayout root throws ClassCastException before any
    // missing-view check.
    LinearLayout rootView2 = (LinearLayout) rootView;
    // The only required child, so the failure is reported inline without a labeled block.
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, filling both root and rootView.
    return new ItemFeedbackMessageBinding((LinearLayout) rootView, rootView2, textView);
  }
}
