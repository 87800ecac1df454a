package com.zalderix.carbon_android.home.bean;

import java.util.List;

/**
 * One chart series: its name and its points.
 */
public class ItemIO {
    private String category;
    private List<ItemProperty> data;

    public String getCategory() {
        return category;
    }

    public List<ItemProperty> getData() {
        return data;
    }
}
