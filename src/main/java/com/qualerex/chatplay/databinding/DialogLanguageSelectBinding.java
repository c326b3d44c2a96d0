/*
 * Binds the dialog_language_select tree, a LinearLayout root with a TextView, continue_tv, four
 * RelativeLayouts, language_lin_1 to language_lin_4, and four CheckBoxes, language_rb_1 to
 * language_rb_4. Both inflate overloads inflate the layout and call bind. bind looks up all nine
 * ids in order, continue_tv first, then the four layouts, then the four check boxes. It builds the
 * binding only if every lookup succeeds and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

/**
 * A view binding class for the {@code dialog_language_select.xml}.
 */
public final class DialogLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueTv;

  /**
   * One of four numbered RelativeLayouts; the digit in each field name matches the digit in its
   * id, so languageLin1 comes from language_lin_1.
   */
  @NonNull
  public final RelativeLayout languageLin1;

  @NonNull
  public final RelativeLayout languageLin2;

  @NonNull
  public final RelativeLayout languageLin3;

  @NonNull
  public final RelativeLayout languageLin4;

  /**
   * One of four numbered CheckBoxes, bound the same way from language_rb_1 to language_rb_4.
   */
  @NonNull
  public final CheckBox languageRb1;

  @NonNull
  public final CheckBox languageRb2;

  @NonNull
  public final CheckBox languageRb3;

  @NonNull
  public final CheckBox languageRb4;

  /**
   * Called only from bind; the argument order matches the field order, and both follow the lookup
   * order in bind.
   */
  private DialogLanguageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueTv, @NonNull RelativeLayout languageLin1,
      @NonNull RelativeLayout languageLin2, @NonNull RelativeLayout languageLin3,
      @NonNull RelativeLayout languageLin4, @NonNull CheckBox languageRb1,
      @NonNull CheckBox languageRb2, @NonNull CheckBox languageRb3, @NonNull CheckBox languageRb4) {
    this.rootView = rootView;
    this.continueTv = continueTv;
    this.languageLin1 = languageLin1;
    this.languageLin2 = languageLin2;
    this.languageLin3 = languageLin3;
    this.languageLin4 = languageLin4;
    this.languageRb1 = languageRb1;
    this.languageRb2 = languageRb2;
    this.languageRb3 = languageRb3;
    this.languageRb4 = languageRb4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.dialog_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because the four layouts are checked before the four check boxes, a tree missing both
    // language_lin_4 and language_rb_1 gets a message naming only language_lin_4.
    missingId: {
      id = R.id.continue_tv;
      TextView continueTv = ViewBindings.findChildViewById(rootView, id);
      if (continueTv == null) {
        break missingId;
      }

      id = R.id.language_lin_1;
      RelativeLayout languageLin1 = ViewBindings.findChildViewById(rootView, id);
      if (languageLin1 == null) {
        break missingId;
      }

      id = R.id.language_lin_2;
      RelativeLayout languageLin2 = ViewBindings.findChildViewById(rootView, id);
      if (languageLin2 == null) {
        break missingId;
      }

      id = R.id.language_lin_3;
      RelativeLayout languageLin3 = ViewBindings.findChildViewById(rootView, id);
      if (languageLin3 == null) {
        break missingId;
      }

      id = R.id.language_lin_4;
      RelativeLayout languageLin4 = ViewBindings.findChildViewById(rootView, id);
      if (languageLin4 == null) {
        break missingId;
      }

      id = R.id.language_rb_1;
      CheckBox languageRb1 = ViewBindings.findChildViewById(rootView, id);
      if (languageRb1 == null) {
        break missingId;
      }

      id = R.id.language_rb_2;
      CheckBox languageRb2 = ViewBindings.findChildViewById(rootView, id);
      if (languageRb2 == null) {
        break missingId;
      }

      id = R.id.language_rb_3;
      CheckBox languageRb3 = ViewBindings.findChildViewById(rootView, id);
      if (languageRb3 == null) {
        break missingId;
      }

      id = R.id.language_rb_4;
      CheckBox languageRb4 = ViewBindings.findChildViewById(rootView, id);
      if (languageRb4 == null) {
        break missingId;
      }

      // This throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new DialogLanguageSelectBinding((LinearLayout) rootView, continueTv, languageLin1,
          languageLin2, languageLin3, languageLin4, languageRb1, languageRb2, languageRb3,
          languageRb4);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable
    // package:id/entry name, for example ending in id/language_rb_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
