package com.zalderix.carbon_android.quotation.bean;

import com.zalderix.carbon_android.home.bean.ResBase;

/**
 * An allowance (EA) market row.
 */
public class QuotaData extends ResBase {
    private String areaCode;
    private String tradeType;
    private String currentPrice;
    private String dealPrice;
    private String upDownRate; // e.g. "1.25%"

    public String getAreaCode() {
        return areaCode;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    public String getUpDownRate() {
        return upDownRate;
    }

    /** Deal price as shown: "--" when there is none. */
    public String showDealPrice() {
        return dealPrice == null || dealPrice.trim().isEmpty() ? "--" : dealPrice;
    }

    /** The number in a rate such as "+1.25%" as text, "-1000" when there is none. */
    public String getFloatValue(String rate) {
        try {
            return String.valueOf(Float.parseFloat(rate.replace("%", "").replace("+", "").trim()));
        } catch (Exception e) {
            return "-1000";
        }
    }
}
