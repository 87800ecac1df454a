package com.zalderix.carbon_android.utils;

import com.zalderix.carbon_android.AppContext;
import com.zalderix.carbon_android.common.EventBusLifeComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus registration of pages: only pages that ask for it (they have @Subscribe methods).
 */
public class EventBusUtils {

    public static void startObserve(Object page) {
        if (page instanceof AppContext && ((AppContext) page).shouldObserveEventBus()) {
            new EventBusLifeComponent(page).register();
        }
    }

    public static void endObserve(Object page) {
        if (EventBus.getDefault().isRegistered(page)) {
            new EventBusLifeComponent(page).unregister();
        }
    }
}
