// Replacement for heaven7's java-visitor (not served here): only what this app calls, written from its callers.
package com.heaven7.java.visitor;

public interface FireIndexedVisitor<T> {
    Void visit(Object param, T t, int index, int size);
}
