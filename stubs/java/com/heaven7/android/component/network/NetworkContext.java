// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.network;

/** Something (a page) that owns a network component. */
public interface NetworkContext {
    NetworkComponent getNetworkComponent();
}
