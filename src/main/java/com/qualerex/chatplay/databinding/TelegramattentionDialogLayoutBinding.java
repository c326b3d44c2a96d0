/*
 * Binds telegramattention_dialog_layout: bind finds a RecyclerView by recyclerView, then a
 * TextView by tv_go, under the ConstraintLayout root and builds the binding. Otherwise it throws
 * NullPointerException naming the first id not found. The two ids come from different R classes,
 * so both numeric values must match ids set in this layout.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.agora.openlive.R;

public final class TelegramattentionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGo;

  private TelegramattentionDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelegramattentionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelegramattentionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is fully qualified but refers to the same io.agora.openlive.R class imported
    // above; attachToRoot is false so the layout root comes back.
    View root = inflater.inflate(io.agora.openlive.R.layout.telegramattention_dialog_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelegramattentionDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // tv_go's id is taken from com.obnotro.app.room.R. This layout's view must carry that same
      // numeric id, or bind throws.
      id = com.obnotro.app.room.R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      return new TelegramattentionDialogLayoutBinding((ConstraintLayout) rootView, recyclerView,
          tvGo);
    }
    // getResourceName resolves the numeric id against the root's resources, so a tv_go failure is
    // reported under whatever entry name that value has in those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
