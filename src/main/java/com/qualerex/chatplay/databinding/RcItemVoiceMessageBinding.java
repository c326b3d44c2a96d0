/*
 * Wraps a voice-message item view tree whose root is a LinearLayout and exposes its child views as
 * final fields. Both inflate overloads end in bind, which looks up five children by id and passes
 * them, with the root, to the private constructor. A binding therefore exists only when every view
 * was found; otherwise bind throws.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RcItemVoiceMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rcDuration;

  @NonNull
  public final LinearLayout rcLayout;

  @NonNull
  public final ImageView rcVoice;

  @NonNull
  public final LinearLayout rcVoiceBg;

  @NonNull
  public final ImageView rcVoiceSend;

  @NonNull
  public final ImageView rcVoiceUnread;

  private RcItemVoiceMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView rcDuration,
                                    @NonNull LinearLayout rcLayout, @NonNull ImageView rcVoice,
                                    @NonNull LinearLayout rcVoiceBg, @NonNull ImageView rcVoiceSend,
                                    @NonNull ImageView rcVoiceUnread) {
    this.rootView = rootView;
    this.rcDuration = rcDuration;
    this.rcLayout = rcLayout;
    this.rcVoice = rcVoice;
    this.rcVoiceBg = rcVoiceBg;
    this.rcVoiceSend = rcVoiceSend;
    this.rcVoiceUnread = rcVoiceUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_* attributes, so a caller that adds
    // the root to a container later must give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and attaching is done below, because inflate would otherwise
    // return parent and bind would search the wrong tree.
    View root = inflater.inflate(2131559163, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemVoiceMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = 2131363773;
      TextView rcDuration = ViewBindings.findChildViewById(rootView, id);
      if (rcDuration == null) {
        break missingId;
      }

      // rcLayout is the root itself, cast rather than looked up, so rcLayout and getRoot() return
      // the same object; a root of another type throws ClassCastException here.
      LinearLayout rcLayout = (LinearLayout) rootView;

      id = 2131363877;
      ImageView rcVoice = ViewBindings.findChildViewById(rootView, id);
      if (rcVoice == null) {
        break missingId;
      }

      id = 2131363878;
      LinearLayout rcVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (rcVoiceBg == null) {
        break missingId;
      }

      id = 2131363880;
      ImageView rcVoiceSend = ViewBindings.findChildViewById(rootView, id);
      if (rcVoiceSend == null) {
        break missingId;
      }

      id = 2131363881;
      ImageView rcVoiceUnread = ViewBindings.findChildViewById(rootView, id);
      if (rcVoiceUnread == null) {
        break missingId;
      }

      return new RcItemVoiceMessageBinding((LinearLayout) rootView, rcDuration, rcLayout, rcVoice,
          rcVoiceBg, rcVoiceSend, rcVoiceUnread);
    }
    // id still holds the value set before the failed lookup. For example, if rcDuration is found
    // but rcVoice is not, the message names rcVoice's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
