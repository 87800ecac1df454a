/*
 * Pairs an area name with a selection flag; the constructor fixes the name, the flag starts false,
 * and setSelect changes it.
 */
package com.zalderix.carbon_android.quotation.bean;

/**
 * An area name in the region filter, selectable.
 */
public class Region {
    private String region;
    private boolean select;

    public String getRegion() {
        return region;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Region(String region) {
        this.region = region;
    }
}
