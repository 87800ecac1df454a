// Replacement for heaven7's java-base (not served here): only what this app calls, written from its callers.
package com.heaven7.java.base.util;

public final class SparseFactory {
    public static <E> SparseArrayDelegate<E> newSparseArray(int capacity) {
        return new SparseArrayDelegate<>(capacity);
    }
}
