/*
 * Groups a list of asset items, a total price and a CaronStatistical summary; it is the type of
 * CarbonExample's carbonAsset field.
 */
package com.zalderix.carbon_android.home.bean;

import java.util.List;

public class CompanyStatistical {
    private List<ItemProperty> carbonAsset;
    /**
     * A float, so it reads 0 when unset and holds about seven significant digits.
     */
    private float totalPrice;

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    private CaronStatistical carbonStat;

    public List<ItemProperty> getCarbonAsset() {
        return carbonAsset;
    }

    public void setCarbonAsset(List<ItemProperty> carbonAsset) {
        this.carbonAsset = carbonAsset;
    }

    public CaronStatistical getCarbonStat() {
        return carbonStat;
    }

    public void setCarbonStat(CaronStatistical carbonStat) {
        this.carbonStat = carbonStat;
    }
}
