/*
 * Collects the filters of a report request through setters only: a caller fills in the enterprise
 * type, office ids and date range, then sends the object as the request body.
 */
package com.zalderix.carbon_android.home.bean;

import java.util.List;

/**
 * Body of the report request.
 */
public class ReportParams {
    private String enterpriseType;
    private List<String> officeIds;
    private String startDate;
    private String endDate;

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public void setOfficeIds(List<String> officeIds) {
        this.officeIds = officeIds;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
