package com.zalderix.carbon_android.home.bean;

import java.util.List;

/**
 * One page of trade records (quota table).
 */
public class ChartTable {
    private List<TradeData> records;

    public List<TradeData> getRecords() {
        return records;
    }
}
