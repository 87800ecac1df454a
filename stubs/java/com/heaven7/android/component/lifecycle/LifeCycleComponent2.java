// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.lifecycle;

import androidx.lifecycle.LifecycleOwner;

/** Like LifeCycleComponent, preferred when the owner is a fragment. */
public interface LifeCycleComponent2 {
    void onLifeCycle(LifecycleOwner owner, int event);
}
