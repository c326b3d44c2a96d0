/*
 * Holds typed references to the children of the report layout so callers can reach them without
 * their own lookups or casts. Both inflate methods inflate the layout resource and pass its root
 * to bind. bind finds each required child by id, in a fixed order. If any child is missing, it
 * throws a NullPointerException that names that child. Otherwise it builds the binding through the
 * private constructor, and callers use getRoot as the content view and read the public fields.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmelor.widget.GridRadioGroup;
import com.valmelor.widget.ToolbarView;
import com.qualerex.chatplay.R;

/**
 * Only bind creates instances, so each field is assigned once and is non-null for as long as the
 * binding lives.
 */
public final class ReportLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind, returned as-is by getRoot; the cast in bind requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView next;

  @NonNull
  public final GridRadioGroup radioGroup1;

  @NonNull
  public final RadioButton radioHarassment;

  @NonNull
  public final RadioButton radioIllegal;

  @NonNull
  public final RadioButton radioPorn;

  @NonNull
  public final RadioButton radioViilence;

  @NonNull
  public final TextView rdTitle;

  @NonNull
  public final com.valmelor.widget.ToolbarView toolbar;

  /**
   * Private, so the null checks in bind always run before a binding can exist.
   */
  private ReportLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EditText contentEt,
      @NonNull TextView contentTitle, @NonNull TextView next, @NonNull GridRadioGroup radioGroup1,
      @NonNull RadioButton radioHarassment, @NonNull RadioButton radioIllegal,
      @NonNull RadioButton radioPorn, @NonNull RadioButton radioViilence, @NonNull TextView rdTitle,
      @NonNull com.valmelor.widget.ToolbarView toolbar) {
    this.rootView = rootView;
    this.contentEt = contentEt;
    this.contentTitle = contentTitle;
    this.next = next;
    this.radioGroup1 = radioGroup1;
    this.radioHarassment = radioHarassment;
    this.radioIllegal = radioIllegal;
    this.radioPorn = radioPorn;
    this.radioViilence = radioViilence;
    this.rdTitle = rdTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so use the three-argument
    // form when the view will sit inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent build the root's layout params while
    // leaving attachment to the check below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so a break leaves it at the first missing view; if
    // content_et is found but content_title is not, the message names content_title.
    missingId: {
      id = R.id.content_et;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.radio_group1;
      GridRadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radio_harassment;
      RadioButton radioHarassment = ViewBindings.findChildViewById(rootView, id);
      if (radioHarassment == null) {
        break missingId;
      }

      id = R.id.radio_illegal;
      RadioButton radioIllegal = ViewBindings.findChildViewById(rootView, id);
      if (radioIllegal == null) {
        break missingId;
      }

      id = R.id.radio_porn;
      RadioButton radioPorn = ViewBindings.findChildViewById(rootView, id);
      if (radioPorn == null) {
        break missingId;
      }

      id = R.id.radio_viilence;
      RadioButton radioViilence = ViewBindings.findChildViewById(rootView, id);
      if (radioViilence == null) {
        break missingId;
      }

      id = R.id.rd_title;
      TextView rdTitle = ViewBindings.findChildViewById(rootView, id);
      if (rdTitle == null) {
        break missingId;
      }

      // This id is read from a library module's R class rather than the app's, so the toolbar in
      // the layout has to carry that exact id to be found.
      id = io.rong.imkit.R.id.toolbar;
      com.valmelor.widget.ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException instead of the
      // NullPointerException below.
      return new ReportLayoutBinding((RelativeLayout) rootView, contentEt, contentTitle, next,
          radioGroup1, radioHarassment, radioIllegal, radioPorn, radioViilence, rdTitle, toolbar);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
