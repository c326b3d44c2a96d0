/*
 * Holds typed references to the select-language layout: four RelativeLayout children, four
 * CheckBox children, a TextView and a GradientTextView. The inflate methods inflate the layout and
 * call bind on the result. bind looks up every child by id and throws a NullPointerException
 * naming the first one not found. The callers then use getRoot as the view to show and read the
 * public fields.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.widget.GradientTextView;
import com.qualerex.chatplay.R;

/**
 * Each public field is final and filled by the constructor from views that bind has already
 * checked, so none can be null.
 */
public final class SelectLanguageLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to RelativeLayout, so another root
   * type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout languageLin1;

  @NonNull
  public final RelativeLayout languageLin2;

  @NonNull
  public final RelativeLayout languageLin3;

  @NonNull
  public final RelativeLayout languageLin4;

  @NonNull
  public final CheckBox languageRb1;

  @NonNull
  public final CheckBox languageRb2;

  @NonNull
  public final CheckBox languageRb3;

  @NonNull
  public final CheckBox languageRb4;

  @NonNull
  public final TextView start;

  @NonNull
  public final GradientTextView topTv;

  /**
   * Kept private so that bind, with its lookups and checks, is the only path to an instance.
   */
  private SelectLanguageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout languageLin1, @NonNull RelativeLayout languageLin2,
      @NonNull RelativeLayout languageLin3, @NonNull RelativeLayout languageLin4,
      @NonNull CheckBox languageRb1, @NonNull CheckBox languageRb2, @NonNull CheckBox languageRb3,
      @NonNull CheckBox languageRb4, @NonNull TextView start, @NonNull GradientTextView topTv) {
    this.rootView = rootView;
    this.languageLin1 = languageLin1;
    this.languageLin2 = languageLin2;
    this.languageLin3 = languageLin3;
    this.languageLin4 = languageLin4;
    this.languageRb1 = languageRb1;
    this.languageRb2 = languageRb2;
    this.languageRb3 = languageRb3;
    this.languageRb4 = languageRb4;
    this.start = start;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; it receives the view through
    // addView only when attachToParent is true, which then requires it to be non-null.
    View root = inflater.inflate(R.layout.select_language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLanguageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup jumps past the return with id still set to that lookup, so the error
    // names the first missing view in this order; e.g. a missing language_rb3 is reported even if
    // top_tv is also absent.
    missingId: {
      id = R.id.language_lin1;
      RelativeLayout languageLin1 = ViewBindings.findChildViewById(rootView, id);
      if (languageLin1 == null) {
        break missingId;
      }

      id = R.id.language_lin2;
      RelativeLayout languageLin2 = ViewBindings.findChildViewById(rootView, id);
      if (languageLin2 == null) {
        break missingId;
      }

      id = R.id.language_lin3;
      RelativeLayout languageLin3 = ViewBindings.findChildViewById(rootView, id);
      if (languageLin3 == null) {
        break missingId;
      }

      id = R.id.language_lin4;
      RelativeLayout languageLin4 = ViewBindings.findChildViewById(rootView, id);
      if (languageLin4 == null) {
        break missingId;
      }

      id = R.id.language_rb1;
      CheckBox languageRb1 = ViewBindings.findChildViewById(rootView, id);
      if (languageRb1 == null) {
        break missingId;
      }

      id = R.id.language_rb2;
      CheckBox languageRb2 = ViewBindings.findChildViewById(rootView, id);
      if (languageRb2 == null) {
        break missingId;
      }

      id = R.id.language_rb3;
      CheckBox languageRb3 = ViewBindings.findChildViewById(rootView, id);
      if (languageRb3 == null) {
        break missingId;
      }

      id = R.id.language_rb4;
      CheckBox languageRb4 = ViewBindings.findChildViewById(rootView, id);
      if (languageRb4 == null) {
        break missingId;
      }

      // The start id comes from a library module's R class, not the app's own, so the layout's
      // view must use that id.
      id = io.rong.imkit.R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.top_tv;
      GradientTextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new SelectLanguageLayoutBinding((RelativeLayout) rootView, languageLin1, languageLin2,
          languageLin3, languageLin4, languageRb1, languageRb2, languageRb3, languageRb4, start,
          topTv);
    }
    // getResourceName yields the full name of the id that was not found, and that name is added to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
