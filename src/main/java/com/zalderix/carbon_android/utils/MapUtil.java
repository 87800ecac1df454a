/*
 * Builds request parameter maps by chaining: get returns a new map each call, and append puts one
 * pair and returns that same map.
 */
package com.zalderix.carbon_android.utils;

import java.util.HashMap;

/**
 * Request parameters built in a chain: MapUtil.get().append("id", id).append("type", 1).
 */
public class MapUtil {

    public static CustomerHashMap get() {
        return new CustomerHashMap();
    }

    public static class CustomerHashMap extends HashMap<String, Object> {

        public CustomerHashMap append(String key, Object value) {
            put(key, value);
            return this;
        }
    }
}
