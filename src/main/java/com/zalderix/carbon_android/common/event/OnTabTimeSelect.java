/*
 * Callback for a time-range tab, passing "1", "2" or "3" with the tab position.
 */
package com.zalderix.carbon_android.common.event;

//点击选择事件头部无标题时间事件
public interface OnTabTimeSelect {
    String day = "1";
    String week = "2";
    String month = "3";

    //传递位置索引值，value为 1代表日,2代表周,3代表月
    void select(String value, int position);
}
