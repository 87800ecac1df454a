// Replacement for heaven7's java-base (not served here): only what this app calls, written from its callers.
package com.heaven7.java.base.util;

public final class Throwables {
    public static void checkNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
    }
}
