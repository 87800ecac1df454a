package com.zalderix.carbon_android.home.bean;

/**
 * A dictionary entry, e.g. an energy_type label and its value.
 */
public class LabelValueProperty {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
