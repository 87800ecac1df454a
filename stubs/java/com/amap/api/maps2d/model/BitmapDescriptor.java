// Stand-in for AMap 2D's BitmapDescriptor (the served SDK is not usable here): the app only passes it on.
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
}
