package com.zalderix.carbon_android.home.bean;

import java.util.List;

/**
 * One row of the chart data table: the cells in column order.
 */
public class ChartListData {
    private List<String> datas;

    public List<String> getDatas() {
        return datas;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
    }
}
