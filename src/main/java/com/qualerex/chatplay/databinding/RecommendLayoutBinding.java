/*
 * Binds a recommend screen whose root is a RelativeLayout: a ViewPager, a MagicIndicator tab
 * strip, three images, an inner RelativeLayout and a top LinearLayout. inflate loads the layout
 * and passes its root to bind. bind resolves seven children in a fixed order and builds the
 * binding only when none is missing; otherwise it throws for the first absent id. rlRecommendRoot
 * is found by its own id and is a separate field from the root that getRoot() returns.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBottomGuide;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView langImg;

  @NonNull
  public final ViewPager recommendVp;

  @NonNull
  public final RelativeLayout rlRecommendRoot;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final LinearLayout topLin;

  /**
   * Only bind constructs this, so each field is guaranteed to hold a view found under its id.
   */
  private RecommendLayoutBinding(@NonNull RelativeLayout rootView,
                                 @NonNull ImageView ivBottomGuide, @NonNull ImageView ivRank,
                                 @NonNull ImageView langImg, @NonNull ViewPager recommendVp,
                                 @NonNull RelativeLayout rlRecommendRoot,
                                 @NonNull MagicIndicator tabIndicator,
                                 @NonNull LinearLayout topLin) {
    this.rootView = rootView;
    this.ivBottomGuide = ivBottomGuide;
    this.ivRank = ivRank;
    this.langImg = langImg;
    this.recommendVp = recommendVp;
    this.rlRecommendRoot = rlRecommendRoot;
    this.tabIndicator = tabIndicator;
    this.topLin = topLin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind. With true, it
    // would return parent instead.
    View root = inflater.inflate(2131559198, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = 2131362702;
      ImageView ivBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomGuide == null) {
        break missingId;
      }

      id = 2131362906;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = 2131363018;
      ImageView langImg = ViewBindings.findChildViewById(rootView, id);
      if (langImg == null) {
        break missingId;
      }

      id = 2131363893;
      // The lookup is cast to ViewPager at this assignment; a different view type under this id
      // throws ClassCastException.
      ViewPager recommendVp = ViewBindings.findChildViewById(rootView, id);
      if (recommendVp == null) {
        break missingId;
      }

      id = 2131363985;
      // This inner RelativeLayout is looked up by its own id, unlike the root, which is cast
      // directly; code that needs one must not assume it is the other.
      RelativeLayout rlRecommendRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendRoot == null) {
        break missingId;
      }

      id = 2131364358;
      // MagicIndicator is a library view type; the generic lookup is cast to it here, so the
      // layout must use that class for this id.
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = 2131364450;
      LinearLayout topLin = ViewBindings.findChildViewById(rootView, id);
      if (topLin == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new RecommendLayoutBinding((RelativeLayout) rootView, ivBottomGuide, ivRank, langImg,
          recommendVp, rlRecommendRoot, tabIndicator, topLin);
    }
    // id holds the value set just before the failed lookup. For example, a missing tabIndicator
    // produces a message naming its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
