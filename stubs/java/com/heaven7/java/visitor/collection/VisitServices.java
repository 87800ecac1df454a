// Replacement for heaven7's java-visitor (not served here): only what this app calls, written from its callers.
package com.heaven7.java.visitor.collection;

import com.heaven7.java.visitor.FireIndexedVisitor;
import com.heaven7.java.visitor.FireVisitor;
import com.heaven7.java.visitor.ResultVisitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Visits a snapshot of the given elements, so visitors may change the source collection. */
public final class VisitServices<T> {
    private final List<T> mList;

    private VisitServices(Collection<T> c) {
        this.mList = new ArrayList<>(c);
    }
    public static <T> VisitServices<T> from(Collection<T> c) {
        return new VisitServices<>(c);
    }
    public static <T> VisitServices<T> from(T[] arr) {
        return new VisitServices<>(Arrays.asList(arr));
    }
    public VisitServices<T> fire(FireVisitor<? super T> visitor) {
        for (T t : mList) {
            visitor.visit(t, null);
        }
        return this;
    }
    public VisitServices<T> fireWithIndex(FireIndexedVisitor<? super T> visitor) {
        for (int i = 0, size = mList.size(); i < size; i++) {
            visitor.visit(null, mList.get(i), i, size);
        }
        return this;
    }
    public <R> VisitServices<R> map(ResultVisitor<? super T, R> visitor) {
        List<R> out = new ArrayList<>(mList.size());
        for (T t : mList) {
            out.add(visitor.visit(t, null));
        }
        return new VisitServices<>(out);
    }
    public List<T> getAsList() {
        return mList;
    }
}
