package com.zalderix.carbon_android.home.bean;

/**
 * One chart point; value is numeric text.
 */
public class ItemProperty {
    private String name;
    private String value;
    private String month;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getMonth() {
        return month;
    }
}
