/*
 * Callback for a tab pick, passing a sort order string and the tab position.
 */
package com.zalderix.carbon_android.common.event;

public interface OnHQTabSelect {
    String up = "1";
    String down = "-1";
    String nor = "0";
    //传递位置索引值，value为 1代表涨序，-1代表降序，0代表默认排序
    void select(String value, int position);
}
