// Replacement for heaven7's android util2 (not served here): only what this app calls, written from its callers.
package com.heaven7.android.util2;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WeakActivityOwner<T extends Activity> {
    private final WeakReference<T> mRef;

    public WeakActivityOwner(T activity) {
        this.mRef = new WeakReference<>(activity);
    }
    /** The activity, or null once it is collected. */
    public T getActivity() {
        return mRef.get();
    }
}
