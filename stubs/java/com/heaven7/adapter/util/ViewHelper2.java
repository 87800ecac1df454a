// Replacement for heaven7's adapter library (not served here): only what this app calls, written from its callers.
package com.heaven7.adapter.util;

import android.view.View;

import com.heaven7.core.util.ViewHelper;

/** The item's helper: finds and sets up the views under the item's root. */
public class ViewHelper2 extends ViewHelper {
    public ViewHelper2(View root) {
        super(root);
    }
}
