// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component;

import android.app.Activity;

import com.heaven7.android.component.guide.AppGuideComponent;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.toast.AppToastComponent;

public interface AppComponentFactory {
    AppImageComponent onCreateAppImageComponent(Activity activity);

    AppGuideComponent onCreateAppGuideComponent(Activity activity);

    AppToastComponent onCreateAppToastComponent(Activity activity);

    AppLoadingComponent onCreateAppLoadingComponent(Activity activity);
}
