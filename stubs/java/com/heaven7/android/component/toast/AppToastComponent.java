// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.toast;

/** A page's toast. */
public interface AppToastComponent extends IWindow {
}
