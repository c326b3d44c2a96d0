/*
 * Gives typed access to the two views of the item_photo_preview layout, a LinearLayout and a
 * PhotoSubVIewPager under a RelativeLayout root. The inflate overloads inflate the layout and call
 * bind. bind finds both views by id, casts the root, and passes all three to the private
 * constructor. It throws a NullPointerException naming the first id it cannot find.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;
import com.valmelor.widget.PhotoSubVIewPager;

public final class ItemPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout looperPointContainerLv;

  @NonNull
  public final PhotoSubVIewPager viewpager;

  private ItemPhotoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout looperPointContainerLv, @NonNull PhotoSubVIewPager viewpager) {
    this.rootView = rootView;
    this.looperPointContainerLv = looperPointContainerLv;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent is used only for the root's layout params.
    View root = inflater.inflate(R.layout.item_photo_preview, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPreviewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its id so the error can name the missing view.
    int id;
    // looperPointContainerLv is checked before viewpager, so when both are absent the error names
    // looperPointContainerLv.
    missingId: {
      id = R.id.looperPointContainerLv;
      LinearLayout looperPointContainerLv = ViewBindings.findChildViewById(rootView, id);
      if (looperPointContainerLv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      PhotoSubVIewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ItemPhotoPreviewBinding((RelativeLayout) rootView, looperPointContainerLv,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
