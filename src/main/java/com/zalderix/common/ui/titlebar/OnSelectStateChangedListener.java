package com.zalderix.common.ui.titlebar;

import android.view.View;

/**
 * Called by SelectStateClickListener after the new state has been stored on the view.
 */
public interface OnSelectStateChangedListener {
    /**
     * select state changed.
     * @param view the view
     * @param selected true for selected, and false for unselected
     */
    void onSelectStateChanged(View view, boolean selected);
}
