/*
 * Supplies default per-activity components for the component framework: Glide-backed image
 * loading, a wrapped toast component, and a guide overlay built from the layout the subclass
 * returns. No loading component is created. Subclasses only have to provide getLayoutId.
 */
package com.zalderix.carbon_android;

import android.app.Activity;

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

public abstract class SimpleAppComponentFactory implements AppComponentFactory {

    @Override
    public AppLoadingComponent onCreateAppLoadingComponent(Activity activity) {
        return null;
    }

    @Override
    public AppImageComponent onCreateAppImageComponent(Activity activity) {
        return new GlideAppImageComponent(activity);
    }

    @Override
    public AppGuideComponent onCreateAppGuideComponent(Activity activity) {
        // getLayoutId is read each time a guide component is created.
        final GuideHelper helper = new GuideHelper(activity, getLayoutId());
        // Pressing back while the guide is shown dismisses it. helper is declared final so the
        // anonymous listener can capture it.
        helper.setOnKeyListener(new BackKeyListener() {
            @Override
            protected void onBackPressed() {
                helper.dismiss();
            }
        });
        return helper;
    }

    @Override
    public AppToastComponent onCreateAppToastComponent(Activity activity) {
        // The toast from AppToastComponentImpl is wrapped before it is returned, so callers
        // receive the wrapper type.
        return new ToastComponentWrapper(AppToastComponentImpl.create(activity));
    }

    /**
     * Layout resource for the guide overlay.
     */
    protected abstract int getLayoutId();
}
