// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.lifecycle;

import android.content.Context;

/** Gets the page's lifecycle events as flags: 1 create, 2 start, 4 resume, 8 pause, 16 stop, 32 destroy. */
public interface LifeCycleComponent {
    void onLifeCycle(Context context, int event);
}
