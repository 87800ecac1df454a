// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.network.list;

import java.util.List;

/** The item operations ListHelper needs from a list's adapter. */
public interface IAdapterDelegate {
    int getItemSize();

    void clearItems();

    void addItems(List<?> list);

    void replaceAllItems(List<?> list);
}
