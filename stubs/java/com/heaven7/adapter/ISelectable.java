// Replacement for heaven7's adapter library (not served here): only what this app calls, written from its callers.
package com.heaven7.adapter;

/** An adapter item that can be selected. */
public interface ISelectable {
    boolean isSelected();

    void setSelected(boolean selected);
}
