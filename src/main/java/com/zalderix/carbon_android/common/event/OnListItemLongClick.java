/*
 * Callback that hands a listener a single boolean for a long press.
 */
package com.zalderix.carbon_android.common.event;

public interface OnListItemLongClick {
    void longClick(boolean value);
}
