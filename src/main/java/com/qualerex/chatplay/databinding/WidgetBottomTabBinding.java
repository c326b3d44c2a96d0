/*
 * Holds typed references to the views of the widget_bottom_tab layout: a FrameLayout root plus
 * eighteen child views, six FrameLayouts, six ImageViews and six TextViews. Callers either inflate
 * the layout through one of the inflate overloads or pass an already inflated root to bind. Both
 * paths end in bind, which looks up every child by id and builds the binding only if all eighteen
 * are found. Once built, the binding never changes, since every field is final.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class WidgetBottomTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgGame;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgMine;

  @NonNull
  public final ImageView imgMsg;

  @NonNull
  public final ImageView imgQuality;

  @NonNull
  public final ImageView imgRoom;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final FrameLayout viewGame;

  @NonNull
  public final FrameLayout viewHome;

  @NonNull
  public final FrameLayout viewMine;

  @NonNull
  public final FrameLayout viewMsg;

  @NonNull
  public final FrameLayout viewQuality;

  @NonNull
  public final FrameLayout viewRoom;

  /**
   * Only stores the references; all lookups and null checks happen in bind before this runs.
   */
  private WidgetBottomTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgGame,
      @NonNull ImageView imgHome, @NonNull ImageView imgMine, @NonNull ImageView imgMsg,
      @NonNull ImageView imgQuality, @NonNull ImageView imgRoom, @NonNull TextView tvGame,
      @NonNull TextView tvHome, @NonNull TextView tvMessageNum, @NonNull TextView tvMine,
      @NonNull TextView tvQuality, @NonNull TextView tvRoom, @NonNull FrameLayout viewGame,
      @NonNull FrameLayout viewHome, @NonNull FrameLayout viewMine, @NonNull FrameLayout viewMsg,
      @NonNull FrameLayout viewQuality, @NonNull FrameLayout viewRoom) {
    this.rootView = rootView;
    this.imgGame = imgGame;
    this.imgHome = imgHome;
    this.imgMine = imgMine;
    this.imgMsg = imgMsg;
    this.imgQuality = imgQuality;
    this.imgRoom = imgRoom;
    this.tvGame = tvGame;
    this.tvHome = tvHome;
    this.tvMessageNum = tvMessageNum;
    this.tvMine = tvMine;
    this.tvQuality = tvQuality;
    this.tvRoom = tvRoom;
    this.viewGame = viewGame;
    this.viewHome = viewHome;
    this.viewMine = viewMine;
    this.viewMsg = viewMsg;
    this.viewQuality = viewQuality;
    this.viewRoom = viewRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root tag of the layout are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so parent only supplies layout parameters; attaching is done
    // by addView below, which throws NullPointerException if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.widget_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even on a freshly inflated root, so a layout lacking a required id fails here with
    // that id named.
    return bind(root);
  }

  @NonNull
  public static WidgetBottomTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path below, with id
    // still holding the id that failed; reaching the return means all eighteen lookups succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only the earliest missing
      // view is reported; if both img_home and view_room are absent, the message names img_home.
      id = R.id.img_game;
      ImageView imgGame = ViewBindings.findChildViewById(rootView, id);
      if (imgGame == null) {
        break missingId;
      }

      id = R.id.img_home;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.img_mine;
      ImageView imgMine = ViewBindings.findChildViewById(rootView, id);
      if (imgMine == null) {
        break missingId;
      }

      id = R.id.img_msg;
      ImageView imgMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgMsg == null) {
        break missingId;
      }

      id = R.id.img_quality;
      ImageView imgQuality = ViewBindings.findChildViewById(rootView, id);
      if (imgQuality == null) {
        break missingId;
      }

      id = R.id.img_room;
      ImageView imgRoom = ViewBindings.findChildViewById(rootView, id);
      if (imgRoom == null) {
        break missingId;
      }

      id = R.id.tv_game;
      TextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_message_num;
      TextView tvMessageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNum == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.view_game;
      FrameLayout viewGame = ViewBindings.findChildViewById(rootView, id);
      if (viewGame == null) {
        break missingId;
      }

      id = R.id.view_home;
      FrameLayout viewHome = ViewBindings.findChildViewById(rootView, id);
      if (viewHome == null) {
        break missingId;
      }

      id = R.id.view_mine;
      FrameLayout viewMine = ViewBindings.findChildViewById(rootView, id);
      if (viewMine == null) {
        break missingId;
      }

      id = R.id.view_msg;
      FrameLayout viewMsg = ViewBindings.findChildViewById(rootView, id);
      if (viewMsg == null) {
        break missingId;
      }

      id = R.id.view_quality;
      FrameLayout viewQuality = ViewBindings.findChildViewById(rootView, id);
      if (viewQuality == null) {
        break missingId;
      }

      id = R.id.view_room;
      FrameLayout viewRoom = ViewBindings.findChildViewById(rootView, id);
      if (viewRoom == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a non-FrameLayout root throws
      // ClassCastException here, while a root that is both the wrong type and missing a child
      // reports the missing child instead.
      return new WidgetBottomTabBinding((FrameLayout) rootView, imgGame, imgHome, imgMine, imgMsg,
          imgQuality, imgRoom, tvGame, tvHome, tvMessageNum, tvMine, tvQuality, tvRoom, viewGame,
          viewHome, viewMine, viewMsg, viewQuality, viewRoom);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers of bind and
    // inflate need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
