package com.zalderix.carbon_android.quotation.bean;

import com.zalderix.carbon_android.home.bean.ResBase;
import java.util.List;

/**
 * An area's market table: four column headers and rows of four cells.
 */
public class NewHQData extends ResBase {
    private String areaName;
    private List<String> headers;
    private List<List<String>> values;

    public String getAreaName() {
        return areaName;
    }

    public List<String> getHeaders() {
        return headers;
    }

    public List<List<String>> getValues() {
        return values;
    }
}
