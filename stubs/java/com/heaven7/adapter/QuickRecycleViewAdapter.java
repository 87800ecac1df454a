// Replacement for heaven7's adapter library (not served here): only what this app calls, written from its callers.
package com.heaven7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heaven7.adapter.util.ViewHelper2;

import java.util.List;

/**
 * An adapter whose items are bound through a ViewHelper2. The view type of an item is its layout
 * id (getItemLayoutId, by default the one given to the constructor).
 */
public class QuickRecycleViewAdapter<T extends ISelectable> extends RecyclerView.Adapter<QuickRecycleViewAdapter.ViewHolder>
        implements AdapterManager.IHeaderFooterManager {

    private final int mLayoutId;
    private final AdapterManager<T> mManager;

    public QuickRecycleViewAdapter(int layoutId, List<T> data) {
        this.mLayoutId = layoutId;
        this.mManager = new AdapterManager<>(data, this);
    }

    public AdapterManager<T> getAdapterManager() {
        return mManager;
    }

    public T getItem(int position) {
        return mManager.getItems().get(position);
    }

    protected int getItemLayoutId(int position, T item) {
        return mLayoutId;
    }

    protected void onBindData(Context context, int position, T item, int itemLayoutId, ViewHelper2 helper) {
    }

    @Override
    public int getItemCount() {
        return mManager.getItemSize();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutId(position, getItem(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindData(holder.itemView.getContext(), position, getItem(position), holder.getItemViewType(), holder.helper);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewHelper2 helper;

        public ViewHolder(View itemView) {
            super(itemView);
            helper = new ViewHelper2(itemView);
        }
    }
}
