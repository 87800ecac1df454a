// Replacement for heaven7's java-visitor (not served here): only what this app calls, written from its callers.
package com.heaven7.java.visitor;

public interface ResultVisitor<T, R> {
    R visit(T t, Object param);
}
