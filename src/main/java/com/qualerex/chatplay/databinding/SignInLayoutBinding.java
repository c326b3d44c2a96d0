/*
 * Binds the sign_in_layout resource to typed fields: the inflate overloads build the view tree and
 * pass its root to bind, which looks up 37 child views by id, stops at the first one it cannot
 * find, and otherwise hands them all with the root to the private constructor. The children form
 * seven per-day groups of a TextView, ImageView, LinearLayout and second TextView, seven
 * FrameLayout containers, a TextView named signButton and a CheckBox. Instances hold only final
 * references, so a binding never changes after bind returns.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.agora.openlive.R;

/**
 * Every instance comes from bind, so each public field below refers to a view that existed under
 * the root when bind ran.
 */
public final class SignInLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each of the seven days has the same four fields: a TextView named after the day, an ImageView
   * with the Img suffix, a LinearLayout with Lin and a TextView with Text. The fields are declared
   * in alphabetical name order, not in day order.
   */
  @NonNull
  public final TextView fiveDay;

  @NonNull
  public final ImageView fiveDayImg;

  @NonNull
  public final LinearLayout fiveDayLin;

  @NonNull
  public final TextView fiveDayText;

  @NonNull
  public final TextView fourDay;

  @NonNull
  public final ImageView fourDayImg;

  @NonNull
  public final LinearLayout fourDayLin;

  @NonNull
  public final TextView fourDayText;

  @NonNull
  public final TextView oneDay;

  @NonNull
  public final ImageView oneDayImg;

  @NonNull
  public final LinearLayout oneDayLin;

  @NonNull
  public final TextView oneDayText;

  @NonNull
  public final TextView sevenDay;

  @NonNull
  public final ImageView sevenDayImg;

  @NonNull
  public final LinearLayout sevenDayLin;

  @NonNull
  public final TextView sevenDayText;

  /**
   * Typed as a TextView rather than a Button, so callers get only TextView methods through this
   * field.
   */
  @NonNull
  public final TextView signButton;

  /**
   * The seven signIn FrameLayouts are found by their own ids, separate from the per-day
   * LinearLayout fields; bind never checks how the two sets nest.
   */
  @NonNull
  public final FrameLayout signInFive;

  @NonNull
  public final FrameLayout signInFour;

  @NonNull
  public final FrameLayout signInOne;

  @NonNull
  public final FrameLayout signInSeven;

  @NonNull
  public final FrameLayout signInSix;

  @NonNull
  public final FrameLayout signInThree;

  @NonNull
  public final FrameLayout signInTwo;

  /**
   * A CheckBox whose checked state this class neither reads nor sets.
   */
  @NonNull
  public final CheckBox signRemind;

  @NonNull
  public final TextView sixDay;

  @NonNull
  public final ImageView sixDayImg;

  @NonNull
  public final LinearLayout sixDayLin;

  @NonNull
  public final TextView sixDayText;

  @NonNull
  public final TextView threeDay;

  @NonNull
  public final ImageView threeDayImg;

  @NonNull
  public final LinearLayout threeDayLin;

  @NonNull
  public final TextView threeDayText;

  @NonNull
  public final TextView twoDay;

  @NonNull
  public final ImageView twoDayImg;

  @NonNull
  public final LinearLayout twoDayLin;

  @NonNull
  public final TextView twoDayText;

  /**
   * Private, with bind as its only caller, which calls it only after every lookup returned
   * non-null. Arguments follow the same alphabetical order as the fields, so two swapped arguments
   * of the same type would still compile.
   */
  private SignInLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView fiveDay,
      @NonNull ImageView fiveDayImg, @NonNull LinearLayout fiveDayLin,
      @NonNull TextView fiveDayText, @NonNull TextView fourDay, @NonNull ImageView fourDayImg,
      @NonNull LinearLayout fourDayLin, @NonNull TextView fourDayText, @NonNull TextView oneDay,
      @NonNull ImageView oneDayImg, @NonNull LinearLayout oneDayLin, @NonNull TextView oneDayText,
      @NonNull TextView sevenDay, @NonNull ImageView sevenDayImg,
      @NonNull LinearLayout sevenDayLin, @NonNull TextView sevenDayText,
      @NonNull TextView signButton, @NonNull FrameLayout signInFive,
      @NonNull FrameLayout signInFour, @NonNull FrameLayout signInOne,
      @NonNull FrameLayout signInSeven, @NonNull FrameLayout signInSix,
      @NonNull FrameLayout signInThree, @NonNull FrameLayout signInTwo,
      @NonNull CheckBox signRemind, @NonNull TextView sixDay, @NonNull ImageView sixDayImg,
      @NonNull LinearLayout sixDayLin, @NonNull TextView sixDayText, @NonNull TextView threeDay,
      @NonNull ImageView threeDayImg, @NonNull LinearLayout threeDayLin,
      @NonNull TextView threeDayText, @NonNull TextView twoDay, @NonNull ImageView twoDayImg,
      @NonNull LinearLayout twoDayLin, @NonNull TextView twoDayText) {
    this.rootView = rootView;
    this.fiveDay = fiveDay;
    this.fiveDayImg = fiveDayImg;
    this.fiveDayLin = fiveDayLin;
    this.fiveDayText = fiveDayText;
    this.fourDay = fourDay;
    this.fourDayImg = fourDayImg;
    this.fourDayLin = fourDayLin;
    this.fourDayText = fourDayText;
    this.oneDay = oneDay;
    this.oneDayImg = oneDayImg;
    this.oneDayLin = oneDayLin;
    this.oneDayText = oneDayText;
    this.sevenDay = sevenDay;
    this.sevenDayImg = sevenDayImg;
    this.sevenDayLin = sevenDayLin;
    this.sevenDayText = sevenDayText;
    this.signButton = signButton;
    this.signInFive = signInFive;
    this.signInFour = signInFour;
    this.signInOne = signInOne;
    this.signInSeven = signInSeven;
    this.signInSix = signInSix;
    this.signInThree = signInThree;
    this.signInTwo = signInTwo;
    this.signRemind = signRemind;
    this.sixDay = sixDay;
    this.sixDayImg = sixDayImg;
    this.sixDayLin = sixDayLin;
    this.sixDayText = sixDayText;
    this.threeDay = threeDay;
    this.threeDayImg = threeDayImg;
    this.threeDayLin = threeDayLin;
    this.threeDayText = threeDayText;
    this.twoDay = twoDay;
    this.twoDayImg = twoDayImg;
    this.twoDayLin = twoDayLin;
    this.twoDayText = twoDayText;
  }

  /**
   * Returns the same FrameLayout object that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root is built without layout params from any
   * container.
   */
  @NonNull
  public static SignInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it is used to generate the root's layout params even if attachToParent
   * is false. attachToParent true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static SignInLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is the view bind must receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.sign_in_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id and builds the binding only if all 37 are
   * found; otherwise it throws NullPointerException naming the first missing id. rootView must be
   * the layout's root FrameLayout.
   */
  @NonNull
  public static SignInLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. Only the return at
    // its end leaves the method normally, so code after the block runs only on failure.
    missingId: {
      // Lookups run in alphabetical id order, and only the first missing view is reported. For
      // example, if both five_day_img and sign_remind are absent, the checks stop at five_day_img
      // with id set to it, and sign_remind is never looked up.
      id = R.id.five_day;
      TextView fiveDay = ViewBindings.findChildViewById(rootView, id);
      if (fiveDay == null) {
        break missingId;
      }

      id = R.id.five_day_img;
      ImageView fiveDayImg = ViewBindings.findChildViewById(rootView, id);
      if (fiveDayImg == null) {
        break missingId;
      }

      id = R.id.five_day_lin;
      LinearLayout fiveDayLin = ViewBindings.findChildViewById(rootView, id);
      if (fiveDayLin == null) {
        break missingId;
      }

      id = R.id.five_day_text;
      TextView fiveDayText = ViewBindings.findChildViewById(rootView, id);
      if (fiveDayText == null) {
        break missingId;
      }

      id = R.id.four_day;
      TextView fourDay = ViewBindings.findChildViewById(rootView, id);
      if (fourDay == null) {
        break missingId;
      }

      id = R.id.four_day_img;
      ImageView fourDayImg = ViewBindings.findChildViewById(rootView, id);
      if (fourDayImg == null) {
        break missingId;
      }

      id = R.id.four_day_lin;
      LinearLayout fourDayLin = ViewBindings.findChildViewById(rootView, id);
      if (fourDayLin == null) {
        break missingId;
      }

      id = R.id.four_day_text;
      TextView fourDayText = ViewBindings.findChildViewById(rootView, id);
      if (fourDayText == null) {
        break missingId;
      }

      // The one_day group is checked after the four and five groups because order follows the id
      // name, not the day number. Changing the order changes which id a broken layout reports.
      id = R.id.one_day;
      TextView oneDay = ViewBindings.findChildViewById(rootView, id);
      if (oneDay == null) {
        break missingId;
      }

      id = R.id.one_day_img;
      ImageView oneDayImg = ViewBindings.findChildViewById(rootView, id);
      if (oneDayImg == null) {
        break missingId;
      }

      id = R.id.one_day_lin;
      LinearLayout oneDayLin = ViewBindings.findChildViewById(rootView, id);
      if (oneDayLin == null) {
        break missingId;
      }

      id = R.id.one_day_text;
      TextView oneDayText = ViewBindings.findChildViewById(rootView, id);
      if (oneDayText == null) {
        break missingId;
      }

      id = R.id.seven_day;
      TextView sevenDay = ViewBindings.findChildViewById(rootView, id);
      if (sevenDay == null) {
        break missingId;
      }

      id = R.id.seven_day_img;
      ImageView sevenDayImg = ViewBindings.findChildViewById(rootView, id);
      if (sevenDayImg == null) {
        break missingId;
      }

      id = R.id.seven_day_lin;
      LinearLayout sevenDayLin = ViewBindings.findChildViewById(rootView, id);
      if (sevenDayLin == null) {
        break missingId;
      }

      id = R.id.seven_day_text;
      TextView sevenDayText = ViewBindings.findChildViewById(rootView, id);
      if (sevenDayText == null) {
        break missingId;
      }

      // findChildViewById returns the view already cast to the variable's type. An id that exists
      // on a view of another class therefore fails here with ClassCastException rather than with
      // the missing-view exception.
      id = R.id.sign_button;
      TextView signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      // The seven sign_in containers come next in name order: five, four, one, seven, six, three,
      // two.
      id = R.id.sign_in_five;
      FrameLayout signInFive = ViewBindings.findChildViewById(rootView, id);
      if (signInFive == null) {
        break missingId;
      }

      id = R.id.sign_in_four;
      FrameLayout signInFour = ViewBindings.findChildViewById(rootView, id);
      if (signInFour == null) {
        break missingId;
      }

      id = R.id.sign_in_one;
      FrameLayout signInOne = ViewBindings.findChildViewById(rootView, id);
      if (signInOne == null) {
        break missingId;
      }

      id = R.id.sign_in_seven;
      FrameLayout signInSeven = ViewBindings.findChildViewById(rootView, id);
      if (signInSeven == null) {
        break missingId;
      }

      id = R.id.sign_in_six;
      FrameLayout signInSix = ViewBindings.findChildViewById(rootView, id);
      if (signInSix == null) {
        break missingId;
      }

      id = R.id.sign_in_three;
      FrameLayout signInThree = ViewBindings.findChildViewById(rootView, id);
      if (signInThree == null) {
        break missingId;
      }

      id = R.id.sign_in_two;
      FrameLayout signInTwo = ViewBindings.findChildViewById(rootView, id);
      if (signInTwo == null) {
        break missingId;
      }

      id = R.id.sign_remind;
      CheckBox signRemind = ViewBindings.findChildViewById(rootView, id);
      if (signRemind == null) {
        break missingId;
      }

      id = R.id.six_day;
      TextView sixDay = ViewBindings.findChildViewById(rootView, id);
      if (sixDay == null) {
        break missingId;
      }

      id = R.id.six_day_img;
      ImageView sixDayImg = ViewBindings.findChildViewById(rootView, id);
      if (sixDayImg == null) {
        break missingId;
      }

      id = R.id.six_day_lin;
      LinearLayout sixDayLin = ViewBindings.findChildViewById(rootView, id);
      if (sixDayLin == null) {
        break missingId;
      }

      id = R.id.six_day_text;
      TextView sixDayText = ViewBindings.findChildViewById(rootView, id);
      if (sixDayText == null) {
        break missingId;
      }

      id = R.id.three_day;
      TextView threeDay = ViewBindings.findChildViewById(rootView, id);
      if (threeDay == null) {
        break missingId;
      }

      id = R.id.three_day_img;
      ImageView threeDayImg = ViewBindings.findChildViewById(rootView, id);
      if (threeDayImg == null) {
        break missingId;
      }

      id = R.id.three_day_lin;
      LinearLayout threeDayLin = ViewBindings.findChildViewById(rootView, id);
      if (threeDayLin == null) {
        break missingId;
      }

      id = R.id.three_day_text;
      TextView threeDayText = ViewBindings.findChildViewById(rootView, id);
      if (threeDayText == null) {
        break missingId;
      }

      id = R.id.two_day;
      TextView twoDay = ViewBindings.findChildViewById(rootView, id);
      if (twoDay == null) {
        break missingId;
      }

      id = R.id.two_day_img;
      ImageView twoDayImg = ViewBindings.findChildViewById(rootView, id);
      if (twoDayImg == null) {
        break missingId;
      }

      id = R.id.two_day_lin;
      LinearLayout twoDayLin = ViewBindings.findChildViewById(rootView, id);
      if (twoDayLin == null) {
        break missingId;
      }

      // two_day_text is the last id checked, so reaching the return below means all 37 lookups
      // succeeded.
      id = R.id.two_day_text;
      TextView twoDayText = ViewBindings.findChildViewById(rootView, id);
      if (twoDayText == null) {
        break missingId;
      }

      // The root cast happens only after all lookups. A layout whose root is not a FrameLayout
      // fails here with ClassCastException, and a missing child is reported before the root type
      // is ever checked.
      return new SignInLayoutBinding((FrameLayout) rootView, fiveDay, fiveDayImg, fiveDayLin,
          fiveDayText, fourDay, fourDayImg, fourDayLin, fourDayText, oneDay, oneDayImg, oneDayLin,
          oneDayText, sevenDay, sevenDayImg, sevenDayLin, sevenDayText, signButton, signInFive,
          signInFour, signInOne, signInSeven, signInSix, signInThree, signInTwo, signRemind, sixDay,
          sixDayImg, sixDayLin, sixDayText, threeDay, threeDayImg, threeDayLin, threeDayText,
          twoDay, twoDayImg, twoDayLin, twoDayText);
    }
    // getResourceName turns the id left by the failed lookup into its full package:type/entry
    // name, so the message names the view, for example ending in id/five_day_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
