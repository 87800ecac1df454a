/*
 * Holds one chart's data as five ItemIO series plus a curType string naming the selected series.
 * It has the same layout as EnergyUsed but a different item type. Each series getter returns the
 * stored list, which may be null.
 */
package com.zalderix.carbon_android.home.bean;

import java.util.List;

public class ResChartData extends ResBase {
    private List<ItemIO> series;
    private List<ItemIO> series1;
    private List<ItemIO> series2;
    private List<ItemIO> series3;
    private List<ItemIO> series4;
    /**
     * Defaults to "1", matching SelectChartType.TYPE_1; the setter stores any string without
     * checking it.
     */
    private String curType = "1"; // 默认为煤

    public List<ItemIO> getSeries() {
        return series;
    }

    public void setSeries(List<ItemIO> series) {
        this.series = series;
    }

    public List<ItemIO> getSeries1() {
        return series1;
    }

    public void setSeries1(List<ItemIO> series1) {
        this.series1 = series1;
    }

    public List<ItemIO> getSeries2() {
        return series2;
    }

    public void setSeries2(List<ItemIO> series2) {
        this.series2 = series2;
    }

    public List<ItemIO> getSeries3() {
        return series3;
    }

    public void setSeries3(List<ItemIO> series3) {
        this.series3 = series3;
    }

    public List<ItemIO> getSeries4() {
        return series4;
    }

    public void setSeries4(List<ItemIO> series4) {
        this.series4 = series4;
    }

    public String getCurType() {
        return curType;
    }

    public void setCurType(String curType) {
        this.curType = curType;
    }
}
