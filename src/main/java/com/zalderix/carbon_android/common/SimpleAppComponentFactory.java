/*
 * Gives default app components for an Activity: a Glide-based image component, a guide built from
 * the layout that a subclass supplies, and a wrapped toast component. It supplies no loading
 * component.
 */
package com.zalderix.carbon_android.common;

import android.app.Activity;

import androidx.annotation.LayoutRes;

import com.zalderix.carbon_android.impl.AppToastComponentImpl;
import com.zalderix.carbon_android.impl.ToastComponentWrapper;
import com.zalderix.carbon_android.impl.image.glide.GlideAppImageComponent;
import com.heaven7.android.component.AppComponentFactory;
import com.heaven7.android.component.guide.AppGuideComponent;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.toast.AppToastComponent;
import com.heaven7.android.util2.BackKeyListener;
import com.heaven7.android.util2.GuideHelper;

public abstract class SimpleAppComponentFactory implements AppComponentFactory{

    @Override
    public AppImageComponent onCreateAppImageComponent(Activity context) {
        return new GlideAppImageComponent(context);
    }

    @Override
    public AppGuideComponent onCreateAppGuideComponent(final Activity context) {
        // The guide layout comes from getLayoutId, so each subclass decides what the guide shows.
        final GuideHelper helper = new GuideHelper(context, getLayoutId());
        // Pressing back while the guide is shown dismisses it.
        helper.setOnKeyListener(new BackKeyListener() {
            @Override
            protected void onBackPressed() {
                helper.dismiss();
            }
        });
        return helper;
    }

    @Override
    public AppToastComponent onCreateAppToastComponent(Activity context) {

        // The toast implementation created for this Activity is wrapped before being returned.
        return  new ToastComponentWrapper(AppToastComponentImpl.create(context));
    }

    @Override
    public AppLoadingComponent onCreateAppLoadingComponent(Activity context) {
        // No loading component is created, so callers get null from this factory.
        return null;
    }

    /**
     * The layout resource that onCreateAppGuideComponent inflates through GuideHelper.
     */
    protected abstract @LayoutRes  int getLayoutId();
}
