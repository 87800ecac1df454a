/*
 * Map view whose touch handling can be switched off: while disabled it intercepts every touch
 * event before the map's children see it, otherwise it defers to the map.
 */
package com.zalderix.carbon_android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps2d.MapView;

public class CustomMapView extends MapView {

    private boolean isEnable = true;

    public CustomMapView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setTouchEnable(boolean enable) {
        this.isEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!isEnable) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
