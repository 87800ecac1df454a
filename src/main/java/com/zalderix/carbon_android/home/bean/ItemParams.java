package com.zalderix.carbon_android.home.bean;

import java.util.List;

/**
 * One energy series: its name and its numeric values as text.
 */
public class ItemParams {
    private String name;
    private List<String> values;

    public String getName() {
        return name;
    }

    public List<String> getValues() {
        return values;
    }
}
