// Replacement for heaven7's pull-refresh library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.pullrefresh;

import android.view.View;
import android.view.ViewGroup;

/** The footer under the list, with its state (the app uses 1 to 4). */
public interface FooterDelegate {
    /** creates the footer view if needed. */
    void prepareFooterView(ViewGroup parent);

    View getView();

    void setState(int state);

    int getState();
}
