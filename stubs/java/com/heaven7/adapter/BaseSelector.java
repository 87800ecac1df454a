// Replacement for heaven7's adapter library (not served here): only what this app calls, written from its callers.
package com.heaven7.adapter;

/** An ISelectable that keeps its selection (not serialized). */
public class BaseSelector implements ISelectable {
    private transient boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
