// Stand-in for AMap 2D's LatLng (the served SDK is not usable here): only what this app calls.
package com.amap.api.maps2d.model;

public class LatLng {

    public LatLng(double latitude, double longitude) {
    }
}
