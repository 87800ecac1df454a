// Stand-in for AMap 2D's CameraUpdate (the served SDK is not usable here): only what this app calls.
package com.amap.api.maps2d;

public class CameraUpdate {
}
