/*
 * Contract for filling a parent layout with views and finding a bound view by type.
 */
package com.zalderix.common.ui.titlebar;

import android.view.View;
import android.view.ViewGroup;

public interface ViewBinder {

    void bind(ViewGroup parent);

    @SuppressWarnings("unchecked")
     <T extends View> T getViewByType(int type);
}
