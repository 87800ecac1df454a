/*
 * Wraps a list of ResColumn entries; the getter returns the stored list itself, which may be null.
 */
package com.zalderix.carbon_android.home.bean;

import java.util.List;

public class ColumnList {
    private List<ResColumn> columns;

    public List<ResColumn> getColumns() {
        return columns;
    }

    public void setColumns(List<ResColumn> columns) {
        this.columns = columns;
    }
}
