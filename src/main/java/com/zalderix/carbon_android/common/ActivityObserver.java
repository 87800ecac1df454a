/*
 * Tells when the app comes back from the background. Starts and stops of all activities are
 * counted. When the count falls to zero the app is marked as backgrounded, and the next started
 * activity is handed once to the callback, which is then cleared. The flag starts false, so the
 * first launch reports nothing, and a callback must be set again for each later return.
 */
package com.zalderix.carbon_android.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityObserver implements Application.ActivityLifecycleCallbacks {

  private static final ActivityObserver INSTANCE = new ActivityObserver();

  private boolean mBackgroundApp;
  private int mActivityCount;
  private Callback mCallback;

  public static ActivityObserver get() {
    return INSTANCE;
  }

  public void setCallback(Callback back) {
    mCallback = back;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // With two activities started the count is 2; both must stop, reaching 0, before the app
    // counts as backgrounded.
    mActivityCount++;
    if (mBackgroundApp) {
      mBackgroundApp = false;
      //the app came back to the front from background
      if (mCallback != null) {
        mCallback.onAppBackToFront(activity);
        // Cleared after one call, so the callback fires at most once per setCallback.
        mCallback = null;
      }
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
    mActivityCount--;
    if (mActivityCount == 0) {
      //App enters background
      mBackgroundApp = true;
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {

  }

  public interface Callback {
    void onAppBackToFront(Activity activity);
  }
}
