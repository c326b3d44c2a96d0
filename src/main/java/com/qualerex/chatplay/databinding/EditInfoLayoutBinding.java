/*
 * Binds the edit_info_layout LinearLayout and fifteen required descendants into public final
 * fields: four RelativeLayouts, four TextViews, six ImageViews and a ToolbarView from
 * com.valmelor.widget. inflate builds the tree, attaches it by hand if asked, and calls bind. bind
 * resolves every id in a fixed order and either builds the binding through the private constructor
 * or throws a NullPointerException naming the first id it cannot find. A binding therefore never
 * holds a null view.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmelor.widget.ToolbarView;
import com.qualerex.chatplay.R;

public final class EditInfoLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout to fill this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ageArrow;

  @NonNull
  public final RelativeLayout ageLin;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final ImageView headArrow;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView lanArrow;

  @NonNull
  public final RelativeLayout lanLin;

  @NonNull
  public final TextView lanTv;

  @NonNull
  public final ImageView nameArrow;

  @NonNull
  public final RelativeLayout nameLin;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView photoArrow;

  @NonNull
  public final RelativeLayout photoLin;

  @NonNull
  public final TextView photoTv;

  /**
   * ToolbarView comes from com.valmelor.widget, so the layout must declare that exact class (or a
   * subclass) under R.id.toolbar.
   */
  @NonNull
  public final ToolbarView toolbar;

  /**
   * Private, so the only caller is bind, which invokes it after all fifteen lookups have returned
   * non-null views.
   */
  private EditInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ageArrow,
      @NonNull RelativeLayout ageLin, @NonNull TextView ageTv, @NonNull ImageView headArrow,
      @NonNull ImageView headImg, @NonNull ImageView lanArrow, @NonNull RelativeLayout lanLin,
      @NonNull TextView lanTv, @NonNull ImageView nameArrow, @NonNull RelativeLayout nameLin,
      @NonNull TextView nameTv, @NonNull ImageView photoArrow, @NonNull RelativeLayout photoLin,
      @NonNull TextView photoTv, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.ageArrow = ageArrow;
    this.ageLin = ageLin;
    this.ageTv = ageTv;
    this.headArrow = headArrow;
    this.headImg = headImg;
    this.lanArrow = lanArrow;
    this.lanLin = lanLin;
    this.lanTv = lanTv;
    this.nameArrow = nameArrow;
    this.nameLin = nameLin;
    this.nameTv = nameTv;
    this.photoArrow = photoArrow;
    this.photoLin = photoLin;
    this.photoTv = photoTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root comes back unattached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the inflater never attaches here, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.edit_info_layout, parent, false);
    // Attaching is done here rather than by the inflater, so one inflate call serves both cases; a
    // null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id, from age_arrow to toolbar, and id always holds the
    // one being tried, so the exception names the earliest missing view in that order.
    missingId: {
      id = R.id.age_arrow;
      ImageView ageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ageArrow == null) {
        break missingId;
      }

      id = R.id.age_lin;
      RelativeLayout ageLin = ViewBindings.findChildViewById(rootView, id);
      if (ageLin == null) {
        break missingId;
      }

      id = R.id.age_tv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.head_arrow;
      ImageView headArrow = ViewBindings.findChildViewById(rootView, id);
      if (headArrow == null) {
        break missingId;
      }

      // If the view under R.id.head_img is not an ImageView, the assignment throws
      // ClassCastException before the null check runs.
      id = R.id.head_img;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.lan_arrow;
      ImageView lanArrow = ViewBindings.findChildViewById(rootView, id);
      if (lanArrow == null) {
        break missingId;
      }

      id = R.id.lan_lin;
      RelativeLayout lanLin = ViewBindings.findChildViewById(rootView, id);
      if (lanLin == null) {
        break missingId;
      }

      id = R.id.lan_tv;
      TextView lanTv = ViewBindings.findChildViewById(rootView, id);
      if (lanTv == null) {
        break missingId;
      }

      id = R.id.name_arrow;
      ImageView nameArrow = ViewBindings.findChildViewById(rootView, id);
      if (nameArrow == null) {
        break missingId;
      }

      id = R.id.name_lin;
      RelativeLayout nameLin = ViewBindings.findChildViewById(rootView, id);
      if (nameLin == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.photo_arrow;
      ImageView photoArrow = ViewBindings.findChildViewById(rootView, id);
      if (photoArrow == null) {
        break missingId;
      }

      id = R.id.photo_lin;
      RelativeLayout photoLin = ViewBindings.findChildViewById(rootView, id);
      if (photoLin == null) {
        break missingId;
      }

      id = R.id.photo_tv;
      TextView photoTv = ViewBindings.findChildViewById(rootView, id);
      if (photoTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every view was found; the arguments must follow the constructor's
      // parameter order, because several share a type and a swap would still compile.
      return new EditInfoLayoutBinding((LinearLayout) rootView, ageArrow, ageLin, ageTv, headArrow,
          headImg, lanArrow, lanLin, lanTv, nameArrow, nameLin, nameTv, photoArrow, photoLin,
          photoTv, toolbar);
    }
    // getResourceName turns the id into a name such as com.qualerex.chatplay:id/photo_lin for the
    // message; the exception type is NullPointerException whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
