/*
 * Holds one CCER trade row: area code and name, trade date as a number, deal count and deal price
 * as text.
 */
package com.zalderix.carbon_android.quotation.bean;

import com.zalderix.carbon_android.home.bean.ResBase;

/**
 * A CCER trade row.
 */
public class CCERData extends ResBase {
    private String areaCode;
    private String area;
    private long tradeDate;
    private int dealNum;
    private String dealPrice;

    public String getAreaCode() {
        return areaCode;
    }

    public String getArea() {
        return area;
    }

    public long getTradeDate() {
        return tradeDate;
    }

    public int getDealNum() {
        return dealNum;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    /** Deal price as shown: "--" when there is none. */
    public String showDealPrice() {
        // Null, empty or blank prices all show "--", e.g. "  " gives "--", while " 45.2 " is
        // returned as is, without trimming.
        return dealPrice == null || dealPrice.trim().isEmpty() ? "--" : dealPrice;
    }
}
