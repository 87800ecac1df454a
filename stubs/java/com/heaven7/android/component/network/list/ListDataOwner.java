// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.network.list;

import java.util.List;

/** A reply that holds the items of a list page. */
public interface ListDataOwner {
    List<?> getListData();
}
