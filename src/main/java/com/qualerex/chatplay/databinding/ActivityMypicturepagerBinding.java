/*
 * Binds a LinearLayout layout holding one image view. inflate builds the view tree and passes it
 * to bind, which returns the binding when the image view is found and otherwise throws a
 * NullPointerException naming its id.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

public final class ActivityMypicturepagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  private ActivityMypicturepagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMypicturepagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMypicturepagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params; the root joins parent only
    // through the addView below.
    View root = inflater.inflate(R.layout.activity_mypicturepager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMypicturepagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id comes from com.obnotro.app.room.R; the image view in the layout must carry that
      // id, or bind throws.
      id = com.obnotro.app.room.R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new ActivityMypicturepagerBinding((LinearLayout) rootView, ivImage);
    }
    // Reached only when the lookup failed. id still holds the image view's id, which is turned
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
