/*
 * Holds a company's id, name and position; latitude and longitude are kept as text, not numbers,
 * so a caller must parse them before using them as coordinates.
 */
package com.zalderix.carbon_android.home.bean;

/**
 * A company (office) shown as a map marker.
 */
public class ResCompany {
    private String id;
    private String officeName;
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
