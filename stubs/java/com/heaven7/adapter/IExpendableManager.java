// Replacement for heaven7's adapter library (not served here): only what this app calls, written from its callers.
package com.heaven7.adapter;

import java.util.List;

/** The group items of an expandable adapter. */
public interface IExpendableManager {
    List<?> getItems();

    void setItems(List<?> items);

    void addItems(List<?> items);
}
