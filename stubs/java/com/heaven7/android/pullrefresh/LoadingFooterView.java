// Replacement for heaven7's pull-refresh library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.pullrefresh;

import android.view.View;
import android.view.ViewStub;

/** Holds the footer state performer type. */
public final class LoadingFooterView {
    public interface StatePerformer {
        View performViewStub(ViewStub stub, int state);
    }
}
