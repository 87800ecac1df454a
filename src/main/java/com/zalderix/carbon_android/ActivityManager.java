/*
 * Tracks every created Activity through the application's lifecycle callbacks, and counts started
 * ones to notice when the app goes to the background. onActivityCreated appends a weak reference
 * and onActivityDestroyed removes the matching one, so the list stays in creation order.
 * getCurrentActivity and both finish methods read from that list. onActivityStarted and
 * onActivityStopped move a shared counter, and reaching zero sets the background flag.
 */
package com.zalderix.carbon_android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.heaven7.java.visitor.FireIndexedVisitor;
import com.heaven7.java.visitor.collection.VisitServices;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 该类是用于管理所有Activity的生命周期的工具类
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = ActivityManager.class.getName();

    /**
     * Weak references let a finished Activity be garbage-collected even before its destroy
     * callback prunes this list; index 0 holds the oldest activity still tracked.
     */
    private final List<WeakReference<Activity>> mList = new ArrayList<>();

    /**
     * Counts activities that are started but not yet stopped. Going from A to B runs B's onStart
     * before A's onStop, so the count goes 1, 2, 1 and reaches 0 only when no activity is visible.
     */
    private AtomicInteger activityCount;
    private boolean isRunInBackground;

    public ActivityManager() {
        this.activityCount = new AtomicInteger(0);
        isRunInBackground = false;
    }

    /**
     * Returns null when no activity is tracked. Otherwise returns the most recently created one, or
     * null if it has already been collected.
     */
    public Activity getCurrentActivity() {
        int size = mList.size();
        if (size == 0) {
            return null;
        }
        return mList.get(size - 1).get();
    }

    /**
     * finish all activities except the first created one.
     */
    public void finishPreviousActivities() {
        if (mList.size() > 1) {
            VisitServices.from(mList).fireWithIndex(new FireIndexedVisitor<WeakReference<Activity>>() {
                @Override
                public Void visit(Object param, WeakReference<Activity> wa, int index, int size) {
                    // Index 0 is skipped, so the first tracked activity survives: with three
                    // entries, only those at 1 and 2 are finished.
                    if (index > 0) {
                        Activity activity = wa.get();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    return null;
                }
            });
        }
    }

    /**
     * exit the application. close all of the activities.
     */
    public void finishAll() {
        // Calling finish only asks for destruction; the entries leave mList later, through
        // onActivityDestroyed.
        VisitServices.from(mList).fireWithIndex(new FireIndexedVisitor<WeakReference<Activity>>() {
            @Override
            public Void visit(Object param, WeakReference<Activity> wa, int index, int size) {
                Activity activity = wa.get();
                if (activity != null) {
                    activity.finish();
                }
                return null;
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mList.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount.incrementAndGet();
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(TAG, "onActivityStopped: " + activity);
        activityCount.decrementAndGet();
        // Checked after every decrement, so leaveApp runs each time the last visible activity
        // stops.
        if (activityCount.get() == 0) {//后台
            leaveApp(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Loops over a copy so that removing from mList inside the loop cannot throw
        // ConcurrentModificationException; matching is by identity and stops at the first hit.
        for (WeakReference<Activity> wa : new ArrayList<>(mList)) {
            Activity tracked = wa.get();
            if (tracked != null && tracked == activity) {
                mList.remove(wa);
                break;
            }
        }
    }

    /**
     * Only sets the background flag; it is reached once the started count drops to zero.
     */
    private void leaveApp(Activity activity) {
        isRunInBackground = true;
    }


}
