// Replacement for heaven7's adapter library (not served here): only what this app calls, written from its callers.
package com.heaven7.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** Only its item manager is used by this app (no subclass exists in it). */
public abstract class ExpendableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract IExpendableManager getManager();
}
