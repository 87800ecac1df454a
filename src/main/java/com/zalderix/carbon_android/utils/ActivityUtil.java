package com.zalderix.carbon_android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalderix.carbon_android.ContainerActivity;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.event.IBusEvent;
import com.zalderix.carbon_android.common.webview.WebViewFragment;
import com.zalderix.carbon_android.home.HomeActivity;
import com.zalderix.carbon_android.login.LoginActivity;
import com.zalderix.common.utils.EventBusHelper;

/**
 * Opens the app's pages.
 */
public class ActivityUtil {

    /** Opens the home page as the only page of the task and closes the caller (splash or login). */
    public static void toMain(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Opens the login page; bundle (may be null) becomes its extras. A stored user is logged out first (event 2). */
    public static void toLogin(Context context, Bundle bundle) {
        if (DataManager.getUser() != null) {
            DataManager.setUser(null);
            DataManager.setLoginUser(null);
            EventBusHelper.postEvent(IBusEvent.TYPE_LOGOUT);
        }
        toActivity(context, LoginActivity.class, bundle);
    }

    public static void toActivity(Context context, Class<?> cls) {
        toActivity(context, cls, null);
    }

    /** A context that isn't an Activity (e.g. the Application) starts the page in a new task. */
    public static void toActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows the fragment alone in ContainerActivity, with bundle as its arguments. */
    public static void toSimpleActivity(Activity activity, Class<? extends Fragment> clazz, Bundle bundle) {
        ContainerActivity.start(activity, clazz, bundle);
    }

    /** Shows the web page of url in ContainerActivity. */
    public static void setWebJumpAction(Activity activity, String url, boolean showBack) {
        Bundle bundle = new Bundle();
        bundle.putString(WebViewFragment.KEY_URL, url);
        bundle.putBoolean(WebViewFragment.KEY_SHOW_BACK, showBack);
        ContainerActivity.start(activity, WebViewFragment.class, bundle);
    }
}
