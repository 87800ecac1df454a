// Replacement for heaven7's java-base (not served here): only what this app calls, written from its callers.
package com.heaven7.java.base.util;

import java.util.HashMap;

/** A small int -> object map. Created by {@link SparseFactory}. */
public class SparseArrayDelegate<E> {
    private final HashMap<Integer, E> mMap;

    SparseArrayDelegate(int capacity) {
        mMap = new HashMap<>(capacity);
    }
    public E get(int key) {
        return mMap.get(key);
    }
    public void put(int key, E value) {
        mMap.put(key, value);
    }
}
