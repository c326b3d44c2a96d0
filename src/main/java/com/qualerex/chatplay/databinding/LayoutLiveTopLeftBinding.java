/*
 * Binds the views of the layout_live_top_left layout: a RelativeLayout root holding two TextViews
 * and an ImageView. Either inflate overload inflates the layout, attaches it if asked, then hands
 * the root to bind. bind looks up each child by id and throws a NullPointerException naming the
 * first id it cannot find. Callers read the three public fields and getRoot afterwards, and the
 * binding holds no other state.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

public final class LayoutLiveTopLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView videoCountry;

  @NonNull
  public final ImageView videoHeader;

  @NonNull
  public final TextView videoName;

  private LayoutLiveTopLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView videoCountry, @NonNull ImageView videoHeader,
      @NonNull TextView videoName) {
    this.rootView = rootView;
    this.videoCountry = videoCountry;
    this.videoHeader = videoHeader;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveTopLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveTopLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent only supply layout params, and attaching by
    // hand below keeps bind working on the layout root rather than on the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_live_top_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveTopLeftBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.video_country;
      TextView videoCountry = ViewBindings.findChildViewById(rootView, id);
      if (videoCountry == null) {
        break missingId;
      }

      id = R.id.video_header;
      ImageView videoHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoHeader == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutLiveTopLeftBinding((RelativeLayout) rootView, videoCountry, videoHeader,
          videoName);
    }
    // id still holds the lookup that failed, so if video_country and video_header were found but
    // video_name was not, the message names video_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
