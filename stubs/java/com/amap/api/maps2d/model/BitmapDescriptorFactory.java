// Stand-in for AMap 2D's BitmapDescriptorFactory (the served SDK is not usable here): only what this app calls.
package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }
}
