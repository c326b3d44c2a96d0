/*
 * Adapter positions list header views first, then data items, and each method converts between
 * adapter positions and data indexes by adding or subtracting the header count. Subclasses supply
 * createHolder and setData for items. Header views are wrapped in plain holders keyed by a
 * negative view type.
 */
package com.wellanix.framework.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one kind of item. Header views come first; setData gets the index
 * into the data source, not the adapter position.
 */
public abstract class SingleItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /**
     * Never null: setDataSource replaces null with an empty list.
     */
    private List<T> dataSource = new ArrayList<>();
    private final List<View> headerViews = new ArrayList<>();

    public SingleItemAdapter(Context context) {
        mContext = context;
    }

    public abstract VH createHolder(ViewGroup parent);

    public abstract void setData(VH holder, int position, T item);

    /**
     * Keeps the given list itself (no copy), so callers may change it through getDataSource.
     */
    public void setDataSource(List<T> list) {
        dataSource = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        return dataSource;
    }

    public void addToDataSource(T item) {
        dataSource.add(item);
        // The new item is last, so its adapter position is headers plus items minus one; e.g. 2
        // headers and 5 items after adding give 6.
        notifyItemInserted(headerViews.size() + dataSource.size() - 1);
    }

    public T getItem(int index) {
        // Takes a data index, not an adapter position.
        return dataSource.get(index);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Refreshes everything, since a new header shifts every item's position.
        notifyDataSetChanged();
    }

    public void notifyDataChanged(int index) {
        // The index is into the data source; adding the header count gives the adapter position,
        // so index 0 with 1 header refreshes position 1.
        notifyItemChanged(headerViews.size() + index);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + dataSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header n gets type -1 - n; items get 0.
        return position < headerViews.size() ? -1 - position : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType < 0) {
            // Decodes the view type back to a header index: type -1 is header 0 and -2 is header
            // 1, so each header view gets its own type and holder.
            return new RecyclerView.ViewHolder(headerViews.get(-1 - viewType)) {
            };
        }
        return createHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = position - headerViews.size();
        // Header positions give a negative index and need no binding, since their holders wrap
        // ready-made views.
        if (index >= 0) {
            setData((VH) holder, index, dataSource.get(index));
        }
    }
}
