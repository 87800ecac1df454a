/*
 * Navigation hooks, set through PublicApiManager, for opening a user's info, login with extra
 * values, or search with a badge count.
 */
package com.zalderix.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public interface PublicApi {
    void toUserInfo(Context context, String userId);

    void toLogin(Context context, Bundle values);

    void toSearch(Activity activity, int badgeNum);
}
