// Stand-in for AMap 2D's MyLocationStyle (the served SDK is not usable here): the app only declares a field of this type.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
}
