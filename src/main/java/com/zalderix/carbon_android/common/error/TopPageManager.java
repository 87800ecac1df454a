package com.zalderix.carbon_android.common.error;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.lifecycle.LifeCycleComponent2;
import com.heaven7.android.component.loading.AppLoadingComponent;

/**
 * Page-level error view of a page, registered for its lifecycle. Nothing in the app shows an error
 * through it, so it holds nothing and ignores the lifecycle.
 */
public final class TopPageManager implements LifeCycleComponent, LifeCycleComponent2 {

    public TopPageManager(Context context, PageContext page) {
    }

    @Override
    public void onLifeCycle(Context context, int event) {
    }

    @Override
    public void onLifeCycle(LifecycleOwner owner, int event) {
    }

    public interface PageContext {
        void reload(int page);

        AppLoadingComponent.ViewDelegate createErrorDelegate();
    }
}
