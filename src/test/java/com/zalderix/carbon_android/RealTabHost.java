package com.zalderix.carbon_android;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up: Robolectric's own ShadowTabHost keeps tabs in a list of its own and never fills the TabWidget; this empty
 * shadow, and its nested one for TabSpec, take their place so Android's real TabHost runs (robolectric.properties).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
