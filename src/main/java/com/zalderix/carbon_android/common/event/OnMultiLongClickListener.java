/*
 * Long-press listener for adapter views that ignores presses within one second of the last
 * accepted one and forwards the rest to onMultiLongClick with the pressed view, position and id.
 */
package com.zalderix.carbon_android.common.event;

import android.view.View;
import android.widget.AdapterView;

//去除重复长按事件
public abstract class OnMultiLongClickListener implements AdapterView.OnItemLongClickListener {
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Separate from the click listener's timestamp, but shared by all instances of this class.
     */
    private static long lastClickTime;
    public abstract boolean onMultiLongClick(View v, int position, long id);

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            // 超过点击间隔后再将lastClickTime重置为当前点击时间
            lastClickTime = curClickTime;
            return onMultiLongClick(view, position, id);
        }
        // A throttled press returns false, reporting the long click as not consumed.
        return false;
    }

}
