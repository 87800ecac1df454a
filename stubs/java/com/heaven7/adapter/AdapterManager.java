// Replacement for heaven7's adapter library (not served here): only what this app calls, written from its callers.
package com.heaven7.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The items of an adapter; each change notifies the adapter. */
public class AdapterManager<T extends ISelectable> {

    /** marks adapters that can carry header/footer views. */
    public interface IHeaderFooterManager {
    }

    private final List<T> mItems;
    private final RecyclerView.Adapter<?> mAdapter;

    public AdapterManager(List<T> items, RecyclerView.Adapter<?> adapter) {
        this.mItems = items != null ? items : new ArrayList<>();
        this.mAdapter = adapter;
    }

    public List<T> getItems() {
        return mItems;
    }

    public int getItemSize() {
        return mItems.size();
    }

    public void addItems(List<T> items) {
        int start = mItems.size();
        mItems.addAll(items);
        mAdapter.notifyItemRangeInserted(start, items.size());
    }

    public void replaceAllItems(List<T> items) {
        if (items != mItems) {
            mItems.clear();
            mItems.addAll(items);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void clearItems() {
        mItems.clear();
        mAdapter.notifyDataSetChanged();
    }
}
