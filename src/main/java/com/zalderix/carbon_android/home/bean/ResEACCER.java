/*
 * Holds one quota account's summary: the unit price and total asset value as Strings, the
 * remaining and received amounts as ints, and a list of TradeData entries.
 */
package com.zalderix.carbon_android.home.bean;

import java.util.List;

/**
 * 碳协会数据
 */
public class ResEACCER extends ResBase {
    private String unitPrice; //: 单位价值
    /**
     * Counts are ints, so they read 0 when absent while the price fields read null; a caller
     * cannot tell an unset count from a real zero.
     */
    private int remainNum; // 剩余额度
    private int receivedQuota;  //: 已获取额度
    private String asset; // 额度资产总价

    private List<TradeData> tradeList;

    public List<TradeData> getTradeList() {
        return tradeList;
    }

    public void setTradeList(List<TradeData> tradeList) {
        this.tradeList = tradeList;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public int getReceivedQuota() {
        return receivedQuota;
    }

    public void setReceivedQuota(int receivedQuota) {
        this.receivedQuota = receivedQuota;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }
}
