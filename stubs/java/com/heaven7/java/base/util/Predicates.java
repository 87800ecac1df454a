// Replacement for heaven7's java-base (not served here): only what this app calls, written from its callers.
package com.heaven7.java.base.util;

import java.util.Collection;

public final class Predicates {
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
    public static boolean isEmpty(Object[] arr) {
        return arr == null || arr.length == 0;
    }
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
    public static boolean isTrue(Object obj) {
        return Boolean.TRUE.equals(obj);
    }
}
