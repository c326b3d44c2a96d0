/*
 * Binds a RelativeLayout root to a LoadingView, a TextView, a RecyclerView and a ToolbarView found
 * beneath it, all by IDs from the imported resource class. Callers inflate through either
 * overload, which ends in bind, or hand bind a root they already have. bind fills the four final
 * fields in one pass or throws for the first ID with no matching child.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mingle.widget.LoadingView;
import com.valmelor.widget.ToolbarView;

import io.rong.imkit.R;

public final class AlbumLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final TextView photoTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarView toolbar;

  private AlbumLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView loadView,
      @NonNull TextView photoTv, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.photoTv = photoTv;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attach is false; the parent, when given, still
    // shapes its layout params and is joined only through addView.
    View root = inflater.inflate(2131558548, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for errors: load_view, photo_tv, recycler_view and toolbar are tried in
      // turn, and the first null result leaves the block with id still set to that ID.
      id = R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.photo_tv;
      TextView photoTv = ViewBindings.findChildViewById(rootView, id);
      if (photoTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four were found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new AlbumLayoutBinding((RelativeLayout) rootView, loadView, photoTv, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
