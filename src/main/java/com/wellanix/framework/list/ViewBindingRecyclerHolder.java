package com.wellanix.framework.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that keeps the view binding of its item.
 */
public class ViewBindingRecyclerHolder<B> extends RecyclerView.ViewHolder {
    private final B viewBinding;

    public ViewBindingRecyclerHolder(View itemView, B viewBinding) {
        super(itemView);
        this.viewBinding = viewBinding;
    }

    public B getViewBinding() {
        return viewBinding;
    }
}
