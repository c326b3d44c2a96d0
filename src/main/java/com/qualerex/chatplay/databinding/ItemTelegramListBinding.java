/*
 * Binds item_telegram_list, a LinearLayout root that is also exposed as vipListRl and holds a
 * description text, an image and a name text. bind finds des, iv and tv_name in that order and
 * only then casts the root, so a missing child is reported before a wrong root type would be.
 * getRoot and vipListRl return the same layout.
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

import com.qualerex.chatplay.R;

public final class ItemTelegramListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout vipListRl;

  private ItemTelegramListBinding(@NonNull LinearLayout rootView, @NonNull TextView des,
      @NonNull ImageView iv, @NonNull TextView tvName, @NonNull LinearLayout vipListRl) {
    this.rootView = rootView;
    this.des = des;
    this.iv = iv;
    this.tvName = tvName;
    this.vipListRl = vipListRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTelegramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTelegramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; addView below attaches the root when
    // attachToParent is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_telegram_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTelegramListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    missingId: {
      // The lookup order des, iv, tv_name decides which id the error names when several are
      // missing; with both des and tv_name absent, des is reported.
      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // vipListRl is the root itself, so no lookup is made for it.
      LinearLayout vipListRl = (LinearLayout) rootView;

      return new ItemTelegramListBinding((LinearLayout) rootView, des, iv, tvName, vipListRl);
    }
    // The message names the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
