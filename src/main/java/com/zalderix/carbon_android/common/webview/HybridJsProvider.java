package com.zalderix.carbon_android.common.webview;

import android.content.Context;

public interface HybridJsProvider {

    /**
     * provide extra data
     *
     * @param context the context
     * @param action  the h5 js action.
     * @param event   the h5 js event.
     * @return the extra. may be null.
     */
    Object provideExtra(Context context, String action, H5Event event);

}
