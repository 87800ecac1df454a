/*
 * Defines the contract for a screen that combines UI component access, network access and top-page
 * handling. Its default loading and async helpers are built on getters the implementer supplies.
 * All the loading defaults go through getLoadingHelper, and addAsyncTask goes through
 * getNetworkComponent, so both must return usable objects before those defaults are called.
 */
package com.zalderix.carbon_android;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.common.ContextHelper;
import com.zalderix.carbon_android.common.LoadingHelper;
import com.zalderix.carbon_android.common.SchedulerLifecycleComponent;
import com.zalderix.carbon_android.common.error.TopPageManager;
import com.zalderix.common.component.UIComponentManageContext;
import com.heaven7.android.component.AppComponentOwner2;
import com.heaven7.android.component.gallery.ImagePickComponent;
import com.heaven7.android.component.guide.AppGuideComponent;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.NetworkComponent;
import com.heaven7.android.component.network.NetworkContext;
import com.heaven7.android.component.toast.AppToastComponent;

public interface AppContext extends UIComponentManageContext, NetworkContext, TopPageManager.PageContext {

    /**
     * 是否需要检测EventBus
     */
    default boolean shouldObserveEventBus() {
        // EventBus observation is off unless an implementer overrides this.
        return false;
    }



    int getLayoutId();

    /**
     * 处理上次界面传递的数据
     *
     * @param context the context
     */
    void handleIntentParameter(Context context);

    /**
     * 返回界面rv的适配器 没有为null
     *
     * @return adapter
     */
    RecyclerView.Adapter onCreateAdapter();

    /**
     * 初始化界面
     *
     * @param context   this
     * @param savedInstanceState the status
     */
    void onInitialize(Context context, Bundle savedInstanceState);

    /**
     * Implementers supply the helper objects below; the default methods in this interface reach
     * their behaviour only through these getters.
     */
    ContextHelper getContextHelper();

    SchedulerLifecycleComponent getScheduleComponent();

    /**
     * 显示简单的loading
     *
     * @param hasCancel 是否有取消选项
     * @param msg       提示信息
     */
    default void showSimpleLoading(boolean hasCancel, String... msg) {
        // A call with only hasCancel binds to the overload below, because Java prefers a
        // non-varargs match. This one is therefore reached only with at least one message or with
        // an explicit array.
        getLoadingHelper().showLoading(hasCancel, msg);
    }

    /**
     * 显示简单的loading
     *
     * @param hasCancel 是否有取消选项
     */
    default void showSimpleLoading(boolean hasCancel) {
        getLoadingHelper().showLoading(hasCancel);
    }

    LoadingHelper getLoadingHelper();

    /**
     * 隐藏简单的loading
     */
    default void hideSimpleLoading() {
        // Pairs with both showSimpleLoading overloads, since they all use the same LoadingHelper.
        getLoadingHelper().hideLoading();
    }

    AppToastComponent getAppToastComponent();

    AppImageComponent getAppImageComponent();

    AppLoadingComponent getAppLoadingComponent();

    AppGuideComponent getAppGuideComponent();

    ImagePickComponent getImagePickComponent();

    AppComponentOwner2 getAppComponentOwner();

    /**
     * 通过网络组件添加一个简单的异步任务。
     *
     * @param task the task to run asynchronously.
     */
    default void addAsyncTask(Runnable task) {
        // Works only once getNetworkComponent, declared again below from NetworkContext, returns a
        // component.
        getNetworkComponent().asyncRun(task);
    }

    @Override
    NetworkComponent getNetworkComponent();

    /**
     * Comes from TopPageManager.PageContext as well as being listed here.
     */
    TopPageManager getTopPageManager();

    /**
     * An Activity implementing this interface already satisfies this method through
     * Activity.isDestroyed.
     */
    boolean isDestroyed();
}
