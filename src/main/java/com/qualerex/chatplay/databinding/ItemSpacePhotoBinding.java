/*
 * Binds the item_space_photo layout: a FrameLayout root, also exposed as photoFl, holding two
 * required image views, photoImage and photoVideo. inflate creates the tree and bind looks up both
 * images in that order, so if both are missing the exception names photo_image. getRoot and
 * photoFl return the same frame.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

public final class ItemSpacePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout photoFl;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView photoVideo;

  private ItemSpacePhotoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout photoFl,
      @NonNull ImageView photoImage, @NonNull ImageView photoVideo) {
    this.rootView = rootView;
    this.photoFl = photoFl;
    this.photoImage = photoImage;
    this.photoVideo = photoVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpacePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpacePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching is a separate step below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_space_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpacePhotoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    missingId: {
      // photoFl is the root itself, so a root that is not a FrameLayout throws ClassCastException
      // before any lookup.
      FrameLayout photoFl = (FrameLayout) rootView;

      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      // Reached only after photoImage was found; id is overwritten here, so a failure now reports
      // photo_video.
      id = R.id.photo_video;
      ImageView photoVideo = ViewBindings.findChildViewById(rootView, id);
      if (photoVideo == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as photoFl.
      return new ItemSpacePhotoBinding((FrameLayout) rootView, photoFl, photoImage, photoVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
