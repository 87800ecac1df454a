/*
 * Shows and hides one loading dialog that is tracked as a UI component of the AppContext. Each
 * request is posted to the main thread through MainWorker, so it runs later. Both paths look the
 * dialog up by its class in the component manager, which keeps at most one dialog from this helper
 * active. show and dismiss simply call showLoading(false) and hideLoading.
 */
package com.zalderix.carbon_android.common;

import com.zalderix.carbon_android.AppContext;
import com.heaven7.core.util.Logger;
import com.heaven7.core.util.MainWorker;

public final class LoadingHelper {

    private static final String TAG = "LoadingHelper";

    private final AppContext mContext;

    public LoadingHelper(AppContext mContext) {
        this.mContext = mContext;
    }

    public void showLoading() {
        showLoading(false);
    }

    public void showLoading(final boolean cancelable, final String... data) {
        MainWorker.post(new Runnable() {
            @Override
            public void run() {
                // The runnable runs after posting, so the context may have been destroyed in
                // between; touching its UI then is skipped.
                if (mContext.isDestroyed()) {
                    return;
                }
                GXLoadingDialog dialog = mContext.getUIComponentManager().getUIComponent(GXLoadingDialog.class);
                // A dialog is added only when none is registered, so repeated showLoading calls do
                // not stack dialogs; cancelable and data from later calls are ignored while one is
                // shown.
                if (dialog == null) {
                    mContext.performUIComponent()
                            .add(new GXLoadingDialog(cancelable, data))
                            .show();
                } else {
                    Logger.d(TAG, "showSimpleLoading", "dialog is already showing.");
                }
            }
        });
    }

    public void hideLoading() {
        MainWorker.post(new Runnable() {
            @Override
            public void run() {
                if (mContext.isDestroyed()) {
                    return;
                }
                GXLoadingDialog dialog = mContext.getUIComponentManager().getUIComponent(GXLoadingDialog.class);
                // Hiding when no dialog is registered does nothing, so extra hideLoading calls are
                // harmless.
                if (dialog != null) {
                    mContext.getUIComponentManager().hideAndRemoveComponent(dialog);
                }
            }
        });
    }

    public void show() {
        showLoading(false);
    }

    public void dismiss() {
        hideLoading();
    }
}
