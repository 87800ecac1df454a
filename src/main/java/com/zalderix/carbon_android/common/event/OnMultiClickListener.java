/*
 * Click listener base that drops clicks arriving within one second of the last accepted click and
 * forwards the rest to onMultiClick.
 */
package com.zalderix.carbon_android.common.event;

import android.view.View;

//去除重复点击事件
public abstract class OnMultiClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so every subclass instance shares one timestamp: an accepted click on any button
     * blocks clicks on all others for a second.
     */
    private static long lastClickTime;
    public abstract void onMultiClick(View v);
    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        // Example: an accepted click at 5000 ms followed by one at 5600 gives 600 < 1000, so it is
        // dropped and the timestamp stays; one at 6000 gives 1000 and passes.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            // 超过点击间隔后再将lastClickTime重置为当前点击时间
            lastClickTime = curClickTime;
            onMultiClick(v);
        }
    }
}
