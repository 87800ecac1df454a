// Replacement for heaven7's java-visitor (not served here): only what this app calls, written from its callers.
package com.heaven7.java.visitor;

public interface FireVisitor<T> {
    /** The return value is ignored. */
    Boolean visit(T t, Object param);
}
