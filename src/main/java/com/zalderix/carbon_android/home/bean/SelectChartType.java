/*
 * Callback for picking an energy type, using the string codes "1" to "4" that the chart beans
 * store as curType.
 */
package com.zalderix.carbon_android.home.bean;

public interface SelectChartType {
    String TYPE_1 = "1"; // 煤
    String TYPE_2 = "2"; // 油
    String TYPE_3 = "3"; // 气
    String TYPE_4 = "4"; // 电

    void select(String type);
}
