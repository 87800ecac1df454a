package com.zalderix.common.ui.titlebar;

import android.view.View;

import com.zalderix.common.R;
import com.heaven7.java.base.util.Predicates;

/**
 * this listener can help you handle select operations such as: select all.
 * Each click toggles the selected state kept in the view's tag.
 */
public final class SelectStateClickListener implements View.OnClickListener {

    /**
     * The listener is called on every click and must not be null.
     */
    private final OnSelectStateChangedListener listener;

    public SelectStateClickListener(OnSelectStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // State is kept under R.id.key_tag, which leaves the view's plain tag free. Clearing it to
        // null marks the view unselected.
        Object tag = v.getTag(R.id.key_tag);
        if (Predicates.isTrue(tag)) {
            v.setTag(R.id.key_tag, null);
            listener.onSelectStateChanged(v, false);
        } else {
            // The tag is stored before notifying, so the listener can already read the new state
            // from the view.
            v.setTag(R.id.key_tag, true);
            listener.onSelectStateChanged(v,  true);
        }
    }
}
