/*
 * Binds the dialog_age_select tree, a FrameLayout root with two TextViews, tv_cancel and
 * tv_verify, and a BirthdaySelectView, wheel_birthday. The inflate overloads create the tree and
 * hand it to bind. bind resolves the three ids in that order, builds the binding only if all are
 * present, and otherwise throws a NullPointerException naming the first missing one.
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

import com.valmelor.widget.BirthdaySelectView;
import com.qualerex.chatplay.R;

/**
 * A view binding class for the {@code dialog_age_select.xml}.
 */
public final class DialogAgeSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout; bind casts to this type, so the layout's root has to
   * be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvVerify;

  @NonNull
  public final BirthdaySelectView wheelBirthday;

  private DialogAgeSelectBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvVerify, @NonNull BirthdaySelectView wheelBirthday) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvVerify = tvVerify;
    this.wheelBirthday = wheelBirthday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the root is returned unattached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_age_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if tv_verify is missing, the block is left right after its lookup with id set
    // to tv_verify, and wheel_birthday is never looked up.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.wheel_birthday;
      // The view under this id has to be a BirthdaySelectView or a subclass; a view of another
      // type throws ClassCastException at this assignment instead of reaching the null check.
      BirthdaySelectView wheelBirthday = ViewBindings.findChildViewById(rootView, id);
      if (wheelBirthday == null) {
        break missingId;
      }

      // All three children were found at this point, so the binding is built with every field
      // non-null.
      return new DialogAgeSelectBinding((FrameLayout) rootView, tvCancel, tvVerify, wheelBirthday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
