/*
 * Ties an EventBus subscriber to a lifecycle. register() subscribes it to the default bus at most
 * once, and either lifecycle callback unregisters it when the reported value is 32. Every other
 * value is ignored, so registering remains the caller's job.
 */
package com.zalderix.carbon_android.common;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.lifecycle.LifeCycleComponent2;

import org.greenrobot.eventbus.EventBus;

/**
 * the EventBus life component
 */
public class EventBusLifeComponent implements LifeCycleComponent, LifeCycleComponent2 {

    private final Object subscriber;

    public EventBusLifeComponent(Object subscriber) {
        this.subscriber = subscriber;
    }

    public void register() {
        // EventBus throws when a subscriber registers twice, so repeated calls are skipped here
        // instead.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(subscriber);
    }

    @Override
    public void onLifeCycle(Context context, int life) {
        switch (life) {
            case 32:
                unregister();
                break;
        }
    }

    @Override
    public void onLifeCycle(LifecycleOwner owner, int life) {
        // Same handling as the Context variant, so the component works with either kind of
        // lifecycle source.
        switch (life) {
            case 32:
                unregister();
                break;
        }
    }
}
