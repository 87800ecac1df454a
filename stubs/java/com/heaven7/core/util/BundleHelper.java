// Replacement for heaven7's android core util (not served here): only what this app calls, written from its callers.
package com.heaven7.core.util;

import android.os.Bundle;
import android.os.Parcelable;

public class BundleHelper {
    private final Bundle mBundle = new Bundle();

    public BundleHelper putString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }
    public BundleHelper putBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }
    public BundleHelper putParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }
    public Bundle getBundle() {
        return mBundle;
    }
}
