/*
 * Binds an inflated screen whose RelativeLayout root holds two edit texts, two linear layouts,
 * plain and custom text views, a toolbar view and an image view. inflate produces the detached
 * root, adds it to a parent on request and hands it to bind. bind resolves nine ids one after
 * another and passes the results by position to the private constructor.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.widget.GradientTextView;
import com.valmelor.widget.ToolbarView;
import com.qualerex.chatplay.R;

public final class PhoneBindingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final LinearLayout editLin;

  /**
   * GradientTextView comes from a widget package outside this one. If the view under get_otp is of
   * another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GradientTextView getOtp;

  @NonNull
  public final TextView next;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final LinearLayout successLin;

  @NonNull
  public final TextView successTv;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final ImageView top;

  private PhoneBindingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EditText codeEt,
      @NonNull LinearLayout editLin, @NonNull GradientTextView getOtp, @NonNull TextView next,
      @NonNull EditText phoneEt, @NonNull LinearLayout successLin, @NonNull TextView successTv,
      @NonNull ToolbarView toolbar, @NonNull ImageView top) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.editLin = editLin;
    this.getOtp = getOtp;
    this.next = next;
    this.phoneEt = phoneEt;
    this.successLin = successLin;
    this.successTv = successTv;
    this.toolbar = toolbar;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneBindingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneBindingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root itself instead of parent. A non-null parent
    // still gives the root matching layout params.
    View root = inflater.inflate(R.layout.phone_binding_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneBindingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error code below, with id naming the
    // missing view. For example, if code_et and edit_lin are found but get_otp is not, id equals
    // R.id.get_otp on exit and no later view is searched.
    missingId: {
      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.edit_lin;
      LinearLayout editLin = ViewBindings.findChildViewById(rootView, id);
      if (editLin == null) {
        break missingId;
      }

      id = R.id.get_otp;
      GradientTextView getOtp = ViewBindings.findChildViewById(rootView, id);
      if (getOtp == null) {
        break missingId;
      }

      // Resource ids are shared across the app, so R.id.next is the same value other bindings
      // search for. Only the tree under rootView is searched here.
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.success_lin;
      LinearLayout successLin = ViewBindings.findChildViewById(rootView, id);
      if (successLin == null) {
        break missingId;
      }

      id = R.id.success_tv;
      TextView successTv = ViewBindings.findChildViewById(rootView, id);
      if (successTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new PhoneBindingLayoutBinding((RelativeLayout) rootView, codeEt, editLin, getOtp, next,
          phoneEt, successLin, successTv, toolbar, top);
    }
    // The exception carries the resource name rather than the bare number, so the missing view can
    // be identified from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
