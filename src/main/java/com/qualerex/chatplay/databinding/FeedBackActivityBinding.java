/*
 * Binds feed_back_activity, a LinearLayout root with two EditTexts, a TextView, a RadioGroup,
 * three RadioButtons and a ToolbarView, into public final fields. Both inflate overloads end in
 * bind. bind finds each view by id in a fixed order and returns a binding only when all eight
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmelor.widget.ToolbarView;
import com.qualerex.chatplay.R;

public final class FeedBackActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextView next;

  /**
   * The three RadioButtons are fields separate from radioGroup; bind looks each one up by its own
   * id anywhere under the root, so nesting inside the group does not affect the lookup.
   */
  @NonNull
  public final RadioButton radioBug;

  /**
   * Looked up between radio_bug and radio_help, following the order of the ids rather than how the
   * views are nested in the layout.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioHelp;

  @NonNull
  public final RadioButton radioSuggestion;

  @NonNull
  public final ToolbarView toolbar;

  private FeedBackActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEt,
      @NonNull EditText emailEt, @NonNull TextView next, @NonNull RadioButton radioBug,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioHelp,
      @NonNull RadioButton radioSuggestion, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.contentEt = contentEt;
    this.emailEt = emailEt;
    this.next = next;
    this.radioBug = radioBug;
    this.radioGroup = radioGroup;
    this.radioHelp = radioHelp;
    this.radioSuggestion = radioSuggestion;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_back_activity, parent, false);
    // Reached only when attachToParent is true, which requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBackActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first, so a break leaves id on the failing lookup for the message below.
    missingId: {
      id = R.id.content_et;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.radio_bug;
      RadioButton radioBug = ViewBindings.findChildViewById(rootView, id);
      if (radioBug == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_help;
      RadioButton radioHelp = ViewBindings.findChildViewById(rootView, id);
      if (radioHelp == null) {
        break missingId;
      }

      id = R.id.radio_suggestion;
      RadioButton radioSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (radioSuggestion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view under R.id.toolbar must be a com.valmelor.widget ToolbarView, or the assignment
      // throws ClassCastException.
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a LinearLayout for this cast to pass.
      return new FeedBackActivityBinding((LinearLayout) rootView, contentEt, emailEt, next,
          radioBug, radioGroup, radioHelp, radioSuggestion, toolbar);
    }
    // Gives a readable name such as com.qualerex.chatplay:id/email_et in place of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
