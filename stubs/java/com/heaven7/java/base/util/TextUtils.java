// Replacement for heaven7's java-base (not served here): only what this app calls, written from its callers.
package com.heaven7.java.base.util;

public final class TextUtils {
    public static boolean isEmpty(CharSequence cs) {
        return Predicates.isEmpty(cs);
    }
}
