// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.network;

import java.util.Map;

/** Adds request parameters to a map. */
public class MapBuilder {
    private final Map<String, Object> mMap;

    public MapBuilder(Map<String, Object> map) {
        this.mMap = map;
    }

    public MapBuilder pair(String key, Object value) {
        mMap.put(key, value);
        return this;
    }
}
