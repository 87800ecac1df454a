/*
 * Holds one trading day of an area: the date as a long, the open, close, average and deal prices
 * as text, and the deal count as an int, all read-only.
 */
package com.zalderix.carbon_android.quotation.bean;

import com.zalderix.carbon_android.home.bean.ResBase;

/**
 * One day of an area's market.
 */
public class HQDetailData extends ResBase {
    private long tradeDate;
    private String openPrice;
    private String closePrice;
    private String dealAvgPrice;
    private int dealNum;
    private String dealPrice;

    public long getTradeDate() {
        return tradeDate;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getClosePrice() {
        return closePrice;
    }

    public String getDealAvgPrice() {
        return dealAvgPrice;
    }

    public int getDealNum() {
        return dealNum;
    }

    public String getDealPrice() {
        return dealPrice;
    }
}
