/*
 * Wraps the item_emoji layout, whose RelativeLayout root holds one required TextView. inflate
 * inflates the layout and delegates to bind. bind looks up et_emoji and throws a
 * NullPointerException naming it if absent; otherwise it pairs the view with the root.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;

public final class ItemEmojiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView etEmoji;

  private ItemEmojiBinding(@NonNull RelativeLayout rootView, @NonNull TextView etEmoji) {
    this.rootView = rootView;
    this.etEmoji = etEmoji;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root, and attaching is done
    // afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id is always et_emoji when the error path is reached.
    missingId: {
      id = R.id.et_emoji;
      TextView etEmoji = ViewBindings.findChildViewById(rootView, id);
      if (etEmoji == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException after the
      // lookup succeeds.
      return new ItemEmojiBinding((RelativeLayout) rootView, etEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
