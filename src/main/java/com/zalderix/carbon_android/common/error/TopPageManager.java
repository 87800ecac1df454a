package com.zalderix.carbon_android.common.error;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.lifecycle.LifeCycleComponent2;
import com.heaven7.android.component.loading.AppLoadingComponent;

/**
 * Page-level error view: showError puts the page's error view over its content, and its reload
 * button hides it and calls {@link PageContext#reload(int)}. The view is dropped on destroy (32).
 */
public final class TopPageManager implements LifeCycleComponent, LifeCycleComponent2 {

    private final Context mContext;
    private final PageContext mPage;
    private AppLoadingComponent.ViewDelegate mError;

    public TopPageManager(Context context, PageContext page) {
        this.mContext = context;
        this.mPage = page;
    }

    /**
     * @param page the page passed back to reload
     * @param t    the error whose message is shown, may be null
     */
    public void showError(final int page, Throwable t) {
        if (mError == null) {
            mError = mPage.createErrorDelegate();
        }
        mError.show(0, null, t);
        View view = mError.getView();
        // The delegate may leave placing its view to the caller: it goes over the content.
        if (view.getParent() == null && mContext instanceof Activity) {
            ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).addView(view);
        }
        View reload = mError.getReloadView();
        if (reload != null) {
            reload.setOnClickListener(v -> {
                hideError();
                mPage.reload(page);
            });
        }
    }

    public void hideError() {
        if (mError != null) {
            mError.hide();
        }
    }

    @Override
    public void onLifeCycle(Context context, int event) {
        onEvent(event);
    }

    @Override
    public void onLifeCycle(LifecycleOwner owner, int event) {
        onEvent(event);
    }

    private void onEvent(int event) {
        if (event == 32) {
            hideError();
            mError = null;
        }
    }

    public interface PageContext {
        /**
         * called by the error view's reload button.
         */
        void reload(int page);

        AppLoadingComponent.ViewDelegate createErrorDelegate();
    }
}
