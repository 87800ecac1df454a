// Stand-in for AMap 2D's CameraUpdateFactory (the served SDK is not usable here): only what this app calls.
package com.amap.api.maps2d;

public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate();
    }
}
