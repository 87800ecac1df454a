// Stand-in for AMap 2D's UiSettings (the served SDK is not usable here): only what this app calls.
package com.amap.api.maps2d;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
