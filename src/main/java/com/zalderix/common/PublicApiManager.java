/*
 * Holds the one PublicApi implementation for the app: get() returns a single shared instance,
 * created when the nested Creator class is first initialized on the first get() call, and
 * getPublicApi returns null until setPublicApi has been called.
 */
package com.zalderix.common;

public final class PublicApiManager {
    private PublicApi publicApi;

    public static PublicApiManager get() {
        return Creator.INSTANCE;
    }

    public PublicApi getPublicApi() {
        return publicApi;
    }

    public void setPublicApi(PublicApi publicApi) {
        this.publicApi = publicApi;
    }

    private static class Creator {
        static final PublicApiManager INSTANCE = new PublicApiManager();
    }
}
