/*
 * Gives typed access to the three child views of the include_emoji_layout resource, whose root is
 * a LinearLayout. inflate builds the tree and passes its root to bind. bind looks up homeEmoji,
 * ind_emoji and vp_emoji in that order and throws NullPointerException naming the first one it
 * cannot find, so a returned binding always holds all three.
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

import com.valmelor.widget.IndicatorView;
import com.valmelor.widget.WrapContentHeightViewPager;
import com.obnotro.app.room.R;

public final class IncludeEmojiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeEmoji;

  @NonNull
  public final IndicatorView indEmoji;

  @NonNull
  public final WrapContentHeightViewPager vpEmoji;

  /**
   * Private, so instances come only from bind once all three lookups have succeeded.
   */
  private IncludeEmojiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeEmoji, @NonNull IndicatorView indEmoji,
      @NonNull WrapContentHeightViewPager vpEmoji) {
    this.rootView = rootView;
    this.homeEmoji = homeEmoji;
    this.indEmoji = indEmoji;
    this.vpEmoji = vpEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. Adding to the parent
    // happens in the branch below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_emoji_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. homeEmoji is looked up among its descendants with
   * findChildViewById, which does not match rootView itself.
   */
  @NonNull
  public static IncludeEmojiLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view. If
      // ind_emoji is absent, vp_emoji is never looked up.
      id = R.id.homeEmoji;
      LinearLayout homeEmoji = ViewBindings.findChildViewById(rootView, id);
      if (homeEmoji == null) {
        break missingId;
      }

      id = R.id.ind_emoji;
      IndicatorView indEmoji = ViewBindings.findChildViewById(rootView, id);
      if (indEmoji == null) {
        break missingId;
      }

      id = R.id.vp_emoji;
      WrapContentHeightViewPager vpEmoji = ViewBindings.findChildViewById(rootView, id);
      if (vpEmoji == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new IncludeEmojiLayoutBinding((LinearLayout) rootView, homeEmoji, indEmoji, vpEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
