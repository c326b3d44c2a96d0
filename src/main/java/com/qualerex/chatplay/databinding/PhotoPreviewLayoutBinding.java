/*
 * Binds an inflated preview screen whose RelativeLayout root holds fifteen named views: image and
 * text views, five linear layouts, a frame layout, a nested relative layout and a
 * PhotoLooperPager. The inflate overloads create the tree detached and pass its root to bind. bind
 * looks up the fifteen ids in alphabetical order and either constructs the binding or throws on
 * the first missing one. Callers then use the public final fields and getRoot.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmelor.widget.PhotoLooperPager;
import com.qualerex.chatplay.R;

public final class PhotoPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countryTv;

  @NonNull
  public final ImageView heandImg;

  @NonNull
  public final LinearLayout imButton;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * PhotoLooperPager comes from a separate widget package. bind assigns its lookup result to this
   * type, so any other class under looper_pager throws ClassCastException there.
   */
  @NonNull
  public final PhotoLooperPager looperPager;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nameTv;

  /**
   * A FrameLayout found under R.id.parent inside this layout. It is unrelated to the parent
   * argument of inflate, which is the container the whole tree may be added to.
   */
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final TextView priceTv;

  /**
   * Unlike rootView, this RelativeLayout is found by an id lookup below the root, so it is a
   * separate, nested view.
   */
  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final LinearLayout videoButton;

  @NonNull
  public final LinearLayout videoButtonFree;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final LinearLayout vipCallLin;

  private PhotoPreviewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView countryTv, @NonNull ImageView heandImg, @NonNull LinearLayout imButton,
      @NonNull LinearLayout llPrice, @NonNull PhotoLooperPager looperPager, @NonNull ImageView more,
      @NonNull TextView nameTv, @NonNull FrameLayout parent, @NonNull TextView priceTv,
      @NonNull RelativeLayout top, @NonNull LinearLayout videoButton,
      @NonNull LinearLayout videoButtonFree, @NonNull ImageView videoImg,
      @NonNull LinearLayout vipCallLin) {
    this.rootView = rootView;
    this.close = close;
    this.countryTv = countryTv;
    this.heandImg = heandImg;
    this.imButton = imButton;
    this.llPrice = llPrice;
    this.looperPager = looperPager;
    this.more = more;
    this.nameTv = nameTv;
    this.parent = parent;
    this.priceTv = priceTv;
    this.top = top;
    this.videoButton = videoButton;
    this.videoButtonFree = videoButtonFree;
    this.videoImg = videoImg;
    this.vipCallLin = vipCallLin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that the returned view is this layout's root. The
    // container named parent here only provides layout params.
    View root = inflater.inflate(R.layout.photo_preview_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching. A null result breaks out, skipping the remaining
    // lookups and the constructor. For example, with video_img missing, the thirteen earlier views
    // are found but id is left at R.id.video_img.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.country_tv;
      TextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.heand_img;
      ImageView heandImg = ViewBindings.findChildViewById(rootView, id);
      if (heandImg == null) {
        break missingId;
      }

      id = R.id.im_button;
      LinearLayout imButton = ViewBindings.findChildViewById(rootView, id);
      if (imButton == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.looper_pager;
      PhotoLooperPager looperPager = ViewBindings.findChildViewById(rootView, id);
      if (looperPager == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // This local parent is the FrameLayout, not the inflate parameter of the same name; the two
      // belong to different methods.
      id = R.id.parent;
      FrameLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.video_button;
      LinearLayout videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.video_button_free;
      LinearLayout videoButtonFree = ViewBindings.findChildViewById(rootView, id);
      if (videoButtonFree == null) {
        break missingId;
      }

      id = R.id.video_img;
      ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      id = R.id.vip_call_lin;
      LinearLayout vipCallLin = ViewBindings.findChildViewById(rootView, id);
      if (vipCallLin == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter list. Swapping two
      // views of the same type, such as imButton and llPrice, would still compile but would swap
      // the fields.
      return new PhotoPreviewLayoutBinding((RelativeLayout) rootView, close, countryTv, heandImg,
          imButton, llPrice, looperPager, more, nameTv, parent, priceTv, top, videoButton,
          videoButtonFree, videoImg, vipCallLin);
    }
    // getResourceName yields the id's full resource name, so the exception names the missing view
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
