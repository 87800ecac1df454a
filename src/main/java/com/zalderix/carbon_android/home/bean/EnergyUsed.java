/*
 * Holds an energy-consumption chart: legend labels plus five series of ItemParams, one per energy
 * kind named in the field comments, and curType, which records the selected kind. Each series is
 * returned as stored and may be null.
 */
package com.zalderix.carbon_android.home.bean;

import java.util.List;

public class EnergyUsed extends ResBase {
    private List<String> legend;
    private List<ItemParams> series; // 煤
    private List<ItemParams> series1; // 油
    private List<ItemParams> series2; // 气
    private List<ItemParams> series3; // 耗电量
    private List<ItemParams> series4; // 其他

    /**
     * Starts at "1", the same value as SelectChartType.TYPE_1, so a new instance reports the coal
     * type as current. setCurType stores any string without checking it against those constants.
     */
    private String curType="1"; // 默认为煤

    public List<ItemParams> getSeries1() {
        return series1;
    }

    public void setSeries1(List<ItemParams> series1) {
        this.series1 = series1;
    }

    public List<ItemParams> getSeries2() {
        return series2;
    }

    public void setSeries2(List<ItemParams> series2) {
        this.series2 = series2;
    }

    public List<ItemParams> getSeries3() {
        return series3;
    }

    public void setSeries3(List<ItemParams> series3) {
        this.series3 = series3;
    }

    public List<ItemParams> getSeries4() {
        return series4;
    }

    public void setSeries4(List<ItemParams> series4) {
        this.series4 = series4;
    }

    public List<String> getLegend() {
        return legend;
    }

    public void setLegend(List<String> legend) {
        this.legend = legend;
    }

    public List<ItemParams> getSeries() {
        return series;
    }

    public void setSeries(List<ItemParams> series) {
        this.series = series;
    }

    public String getCurType() {
        return curType;
    }

    public void setCurType(String curType) {
        this.curType = curType;
    }
}
