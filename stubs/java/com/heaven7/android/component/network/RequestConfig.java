// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.network;

import java.lang.reflect.Type;

/** A list request: url, method (1 = GET, 2 = POST with a JSON body) and the type of the reply. */
public class RequestConfig {
    public final String url;
    public final byte method;
    public final Type type;

    public RequestConfig(String url, byte method, Type type) {
        this.url = url;
        this.method = method;
        this.type = type;
    }
}
