/*
 * Holds one area's carbon price quotation with its detail rows; getTitles and getType derive the
 * column headings and layout type from areaName, so values given to setTitles or setType are
 * overwritten on the next get.
 */
package com.zalderix.carbon_android.quotation.bean;

import com.zalderix.carbon_android.home.bean.ResBase;

import java.util.Arrays;
import java.util.List;

/**
 * 碳污价格行情
 */
public class HQData extends ResBase{

    private String areaName;
    private String areaCode;
    private List<String> titles ;
    private List<HQDetailData> dataList ;
    private int type ;

    private static String[] title1 = {"日期","均价","成交量","成交额(万)"};
    private static String[] title2 = {"日期","开盘价","收盘价","成交均价"};

    public static int type1 = 1;
    public static int type2 = 2;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public List<String> getTitles() {
        // Example: areaName "深圳市" contains 深圳, so the open, close and average-price headings are
        // chosen; any other name gets title1. areaName must be non-null here.
        if ( areaName.contains("上海") || areaName.contains("广东") || areaName.contains("深圳")){
            // Arrays.asList gives a fixed-size list backed by the shared static array, so changing
            // an element changes the headings for every instance.
            titles = Arrays.asList(title2) ;
        }else {
            titles = Arrays.asList(title1) ;
        }
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public List<HQDetailData> getDataList() {
        return dataList;
    }

    public void setDataList(List<HQDetailData> dataList) {
        this.dataList = dataList;
    }

    public int getType() {
        //上海，广东，深圳
        if ( areaName.contains("上海") || areaName.contains("广东") || areaName.contains("深圳")){
            // Uses the same area test as getTitles, so type2 always pairs with title2 and type1
            // with title1.
            type = type2 ;
        }else {
            type = type1 ;
        }
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
