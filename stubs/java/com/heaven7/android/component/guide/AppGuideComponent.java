// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.guide;

/** A page's guide (overlay) component. */
public interface AppGuideComponent {
}
