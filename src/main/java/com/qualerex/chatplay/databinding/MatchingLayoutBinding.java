/*
 * Binds the matching layout's views to typed final fields. inflate creates the tree with a
 * LayoutInflater and then calls bind, which finds seven required descendants of the root in a set
 * order. If one is absent it throws with that view's resource name; otherwise it builds the
 * binding once, and callers use the fields and getRoot from then on.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;
import com.valmelor.widget.ScrollingDigitalAnimation;
import com.qualerex.chatplay.R;

public final class MatchingLayoutBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so the layout's outermost element has to be a
   * RelativeLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SVGAImageView mSVGAKninghtood;

  @NonNull
  public final LinearLayout numberLin;

  @NonNull
  public final ScrollingDigitalAnimation peopleNumber;

  @NonNull
  public final TextView speedUpButton;

  @NonNull
  public final LinearLayout speedUpLin;

  /**
   * Only bind calls this, and it passes the eight views in parameter order, so a new view needs a
   * field, a parameter, an assignment and a lookup added together.
   */
  private MatchingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView avi, @NonNull ImageView back,
      @NonNull SVGAImageView mSVGAKninghtood, @NonNull LinearLayout numberLin,
      @NonNull ScrollingDigitalAnimation peopleNumber, @NonNull TextView speedUpButton,
      @NonNull LinearLayout speedUpLin) {
    this.rootView = rootView;
    this.avi = avi;
    this.back = back;
    this.mSVGAKninghtood = mSVGAKninghtood;
    this.numberLin = numberLin;
    this.peopleNumber = peopleNumber;
    this.speedUpButton = speedUpButton;
    this.speedUpLin = speedUpLin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done below so that bind always sees the
    // inflated root itself.
    View root = inflater.inflate(R.layout.matching_layout, parent, false);
    // With true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchingLayoutBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step records the id before the lookup, so a break leaves id naming the view that was
    // not found. With avi and back present but mSVGAKninghtood absent, the exception names
    // mSVGAKninghtood.
    missingId: {
      id = R.id.avi;
      AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.mSVGAKninghtood;
      // The found view is cast to the declared type, so an id that sits on a view of another class
      // fails with ClassCastException rather than the missing-view error.
      SVGAImageView mSVGAKninghtood = ViewBindings.findChildViewById(rootView, id);
      if (mSVGAKninghtood == null) {
        break missingId;
      }

      id = R.id.number_lin;
      LinearLayout numberLin = ViewBindings.findChildViewById(rootView, id);
      if (numberLin == null) {
        break missingId;
      }

      id = R.id.people_number;
      // peopleNumber is typed as ScrollingDigitalAnimation, so the layout must declare that class
      // on this id for the assignment to hold.
      ScrollingDigitalAnimation peopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (peopleNumber == null) {
        break missingId;
      }

      id = R.id.speed_up_button;
      TextView speedUpButton = ViewBindings.findChildViewById(rootView, id);
      if (speedUpButton == null) {
        break missingId;
      }

      id = R.id.speed_up_lin;
      LinearLayout speedUpLin = ViewBindings.findChildViewById(rootView, id);
      if (speedUpLin == null) {
        break missingId;
      }

      // Only reached once all seven lookups returned a view.
      return new MatchingLayoutBinding((RelativeLayout) rootView, avi, back, mSVGAKninghtood,
          numberLin, peopleNumber, speedUpButton, speedUpLin);
    }
    // Built only after a break, from the id of the first missing view; any views missing later in
    // the order are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
