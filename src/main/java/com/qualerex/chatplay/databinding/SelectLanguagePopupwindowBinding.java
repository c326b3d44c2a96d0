/*
 * Holds typed references to the seven TextView children of the select-language popup layout, under
 * a FrameLayout root. The inflate methods inflate the layout resource and pass the root to bind.
 * bind looks each child up by id and throws a NullPointerException naming the first missing one.
 * When every child is found, bind returns a binding that callers use through getRoot and the
 * public fields.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

/**
 * Only bind constructs this class, so all seven TextView fields are non-null once a binding
 * exists.
 */
public final class SelectLanguagePopupwindowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts its argument to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView arabic;

  @NonNull
  public final TextView english;

  @NonNull
  public final TextView hindi1;

  @NonNull
  public final TextView hindi2;

  @NonNull
  public final TextView malayalam;

  @NonNull
  public final TextView telugu;

  private SelectLanguagePopupwindowBinding(@NonNull FrameLayout rootView, @NonNull TextView all,
      @NonNull TextView arabic, @NonNull TextView english, @NonNull TextView hindi1,
      @NonNull TextView hindi2, @NonNull TextView malayalam, @NonNull TextView telugu) {
    this.rootView = rootView;
    this.all = all;
    this.arabic = arabic;
    this.english = english;
    this.hindi1 = hindi1;
    this.hindi2 = hindi2;
    this.malayalam = malayalam;
    this.telugu = telugu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLanguagePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLanguagePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater the parent for layout params but not attachment; addView runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.select_language_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLanguagePopupwindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the lookup that failed, which is the id the exception reports; if
    // english is missing, english is named whatever follows.
    missingId: {
      // This id belongs to a library module's R class rather than the app's, so the layout's view
      // must carry it.
      id = io.rong.imkit.R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.arabic;
      TextView arabic = ViewBindings.findChildViewById(rootView, id);
      if (arabic == null) {
        break missingId;
      }

      id = R.id.english;
      TextView english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.hindi1;
      TextView hindi1 = ViewBindings.findChildViewById(rootView, id);
      if (hindi1 == null) {
        break missingId;
      }

      id = R.id.hindi2;
      TextView hindi2 = ViewBindings.findChildViewById(rootView, id);
      if (hindi2 == null) {
        break missingId;
      }

      id = R.id.malayalam;
      TextView malayalam = ViewBindings.findChildViewById(rootView, id);
      if (malayalam == null) {
        break missingId;
      }

      id = R.id.telugu;
      TextView telugu = ViewBindings.findChildViewById(rootView, id);
      if (telugu == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new SelectLanguagePopupwindowBinding((FrameLayout) rootView, all, arabic, english,
          hindi1, hindi2, malayalam, telugu);
    }
    // Converts the failed id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
