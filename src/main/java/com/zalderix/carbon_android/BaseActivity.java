/*
 * Base activity that gives every screen a shared set of app components and runs a fixed creation
 * sequence. onCreate first applies the Android 8.0 orientation workaround. It then builds an
 * AppComponentOwner2 whose factory hands loading-component and layout choices back to subclass
 * hooks, sets the layout and status bar, starts event-bus observation and binds views. It ends
 * with handleIntentParameter followed by onInitialize. Most other components are created on first
 * access, some registered with the owner's lifecycle. Back presses, touches, activity results and
 * permission results pass through these components before the platform default runs.
 */
package com.zalderix.carbon_android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalderix.carbon_android.common.ContextHelper;
import com.zalderix.carbon_android.common.HideInputComponent;
import com.zalderix.carbon_android.common.LoadingHelper;
import com.zalderix.carbon_android.common.PermissionWrapper;
import com.zalderix.carbon_android.common.RetrofitRxComponent;
import com.zalderix.carbon_android.common.SchedulerLifecycleComponent;
import com.zalderix.carbon_android.common.StartForResultMediator;
import com.zalderix.carbon_android.common.error.TopPageManager;
import com.zalderix.carbon_android.impl.AppLoadingComponentImpl;
import com.zalderix.carbon_android.impl.SimpleImagePickComponent;
import com.zalderix.carbon_android.utils.EventBusUtils;
import com.zalderix.carbon_android.utils.ScreenUtil;
import com.zalderix.common.component.UIComponentManager;
import com.zalderix.common.utils.StyledTitleBarHelper;
import com.zalderix.common.utils.SystemConfig;
import com.heaven7.android.component.AppComponentOwner2;
import com.heaven7.android.component.gallery.ImagePickComponent;
import com.heaven7.android.component.guide.AppGuideComponent;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.NetworkComponent;
import com.heaven7.android.component.toast.AppToastComponent;
import com.heaven7.core.util.AppUtils;
import com.heaven7.core.util.Logger;
import com.heaven7.core.util.Toaster;
import com.heaven7.java.base.util.Predicates;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements AppContext {

    /**
     * Simple name of the runtime subclass, so each concrete screen logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();
    protected Activity mContext;
    /**
     * Assigned in onCreate; every getter that delegates to it fails with a NullPointerException if
     * called before onCreate.
     */
    AppComponentOwner2 mAppComponentOwner;
    protected StyledTitleBarHelper sHelper;
    private TopPageManager mTopPageManager;
    private SchedulerLifecycleComponent mSchedulerComponent;
    private ContextHelper mContextHelper;
    private UIComponentManager mUIManager;
    /**
     * Built at field initialization; onCreate registers it weakly with the owner, and
     * dispatchTouchEvent and onTouchEvent offer it every touch before the views.
     */
    private final HideInputComponent mInputCom = new HideInputComponent(this);
    private final ImagePickComponent mPickCom = new SimpleImagePickComponent();
    private RetrofitRxComponent mRetrofitRx;
    private LoadingHelper mLoadingHelper;

    /**
     * Starts permission requests for the request helpers below and receives every result in
     * onRequestPermissionsResult.
     */
    protected final PermissionWrapper mHelper = new PermissionWrapper(this);


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // On API 26 only, a translucent or floating activity that asks for a fixed orientation
        // throws IllegalStateException, so the orientation is reset to unspecified before
        // super.onCreate reads it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O &&
                isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        mContext = this;

        // The factory asks this activity for the loading component and layout id, so subclasses
        // customize both through onCreateAppLoadingComponent and getLayoutId.
        AppComponentOwner2 owner = new AppComponentOwner2(this,
                new SimpleAppComponentFactory() {
                    @Override
                    public AppLoadingComponent onCreateAppLoadingComponent(Activity activity) {
                        return BaseActivity.this.onCreateAppLoadingComponent();
                    }

                    @Override
                    protected int getLayoutId() {
                        return BaseActivity.this.getLayoutId();
                    }
                });
        this.mAppComponentOwner = owner;
        owner.registerLifeCycleComponentWeakly(mInputCom);
        // Runs before setContentView, so work that has to precede the layout belongs in this hook.
        onPreSetContentView();
        // When a subclass opts in, fragments that super.onCreate restored from saved state are
        // removed before the layout can add new ones.
        if(shouldClearFragmentsAtFirst()){
            clearAllFragmentExistBeforeCreate();
        }
        setContentView(getLayoutId());
        setStatusBar();
        AppUtils.fitStatusBarTextColor(getWindow(), false);

        EventBusUtils.startObserve(this);

        // Binding must follow setContentView so the views exist; handleIntentParameter runs before
        // onInitialize so intent data is ready for initialization.
        ButterKnife.bind(this);
        handleIntentParameter(BaseActivity.this);
        onInitialize(this, savedInstanceState);
    }

    /**
     * Pads for the status bar height and applies getStatusBarColor, which is 0 unless a subclass
     * overrides it.
     */
    private void setStatusBar() {
        AppUtils.fitStatusBarHeight(this);
        AppUtils.setStatusBar(getWindow(), getStatusBarColor());
    }

    @Override
    public App getApplicationContext() {
        return (App) super.getApplicationContext();
    }

    @Override
    public TopPageManager getTopPageManager() {
        // Created on first call and registered strongly with the owner, so it follows the activity
        // lifecycle from then on.
        if (mTopPageManager == null) {
            TopPageManager manager = new TopPageManager(this, this);
            mTopPageManager = manager;
            mAppComponentOwner.registerLifeCycleComponent(manager);
        }
        return mTopPageManager;
    }

    /**
     * fit the top bar's height.
     *
     * @param actionbarView           the top bar view.
     * @param isParentLayoutMarginTop true to set the system UI height as the top margin, false to set it to 0.
     */
    public void fixActionbarHeight(View actionbarView, boolean isParentLayoutMarginTop) {
        // Example: with a system UI height of 72 px, true sets topMargin to 72 and false to 0; the
        // cast throws ClassCastException if the view's layout params lack margins.
        int deltaY = SystemConfig.getSystemUIHeight(this);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) actionbarView.getLayoutParams();
        mlp.topMargin = isParentLayoutMarginTop ? deltaY : 0;
        actionbarView.requestLayout();
    }

    protected boolean shouldClearFragmentsAtFirst() {
        return false;
    }

    protected void clearAllFragmentExistBeforeCreate(){
        List<Fragment> list = getSupportFragmentManager().getFragments();
        // An empty list returns without opening a transaction; otherwise commitNow removes all
        // fragments synchronously before setContentView runs.
        if(list.size() ==0){
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for(Fragment fragment : list){
            transaction.remove(fragment);
        }
        transaction.commitNow();
    }

    /**
     * handle the systems error of Android 8.0
     *
     * <pre>
     * java.lang.IllegalStateException: Only fullscreen opaque activities can request orientation
     * </pre>
     *
     * @return true if success otherwise false
     */
    private boolean fixOrientation() {
        try {
            // Writes the private mActivityInfo field of Activity. Any reflection failure is
            // printed and yields false, and onCreate ignores the return value.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isTranslucentOrFloating() {
        boolean result = false;
        TypedArray ta = null;
        try {
            // Reads the internal Window styleable array and calls the hidden static
            // ActivityInfo.isTranslucentOrFloating. Any failure leaves the result false, which
            // skips the orientation workaround; the TypedArray is recycled in every case.
            int[] styleable = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            ta = obtainStyledAttributes(styleable);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        return result;
    }

    @OnClick(R.id.iv_back)
    @Optional
    public void onClickBack(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Only acts if getUIComponentManager was ever called; shown UI components are removed
        // before the event-bus unregistration that pairs with onCreate.
        if (mUIManager != null) {
            mUIManager.hideAndRemoveAll();
        }
        EventBusUtils.endObserve(this);
        super.onDestroy();
    }

    @Override
    protected void finalize() throws Throwable {
        // Logs when the garbage collector finalizes the instance, so released activities show up
        // in the log.
        Logger.w("BaseActivity", "finalize", getClass().getName() + "  is released now .");
        super.finalize();
    }

    @Override
    protected void onStop() {
        // Image work is paused here and resumed in onResume; an open soft keyboard is hidden as
        // the activity leaves the screen.
        getAppImageComponent().setPauseWork(true);
        if (ScreenUtil.isSoftInputShown(this)) {
            ScreenUtil.hideInput(this);
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAppImageComponent().setPauseWork(false);
    }


    @Override
    public void onBackPressed() {
        // If a UI component is showing, back removes only the most recently shown one (first in,
        // last out). Otherwise handledOnBackPressed may consume the press before the platform
        // handles it.
        if (mUIManager != null && mUIManager.hasShown()) {
            mUIManager.hideAndRemoveFILO();
        } else {
            if(!handledOnBackPressed()){
                super.onBackPressed();
            }
        }
    }

    protected boolean handledOnBackPressed() {
        return false;
    }

    protected void performClickBack() {
        // Runs the platform back behavior directly, bypassing UI components and
        // handledOnBackPressed.
        super.onBackPressed();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the same trim level to the image component's bitmap pool; onLowMemory below
        // clears the pool entirely.
        this.getAppImageComponent()
                .getBitmapPool(this)
                .trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.getAppImageComponent()
                .getBitmapPool(this)
                .clearMemory();
    }

    protected void onPreSetContentView() {
    }

    protected int getStatusBarColor() {
        return 0;
    }

    /**
     * Used by the component factory in onCreate; the default returns null.
     */
    protected AppLoadingComponent onCreateAppLoadingComponent() {
        return null;
    }

    @Override
    public void handleIntentParameter(Context context) {

    }

    @Override
    public AppGuideComponent getAppGuideComponent() {
        return getAppComponentOwner().getAppGuideComponent();

    }

    @Override
    public ImagePickComponent getImagePickComponent() {
        // One instance per activity; BaseFragment returns this same instance when hosted here.
        return mPickCom;
    }

    @Override
    public RecyclerView.Adapter onCreateAdapter() {
        return null;
    }

    @Override
    public AppComponentOwner2 getAppComponentOwner() {
        return mAppComponentOwner;
    }

    @Override
    public AppImageComponent getAppImageComponent() {
        return getAppComponentOwner().getAppImageComponent();
    }

    @Override
    public AppToastComponent getAppToastComponent() {
        return getAppComponentOwner().getAppToastComponent();
    }

    @Override
    public SchedulerLifecycleComponent getScheduleComponent() {
        // Created on first call and registered weakly, unlike the network component below, which
        // is registered strongly.
        if (mSchedulerComponent == null) {
            mSchedulerComponent = new SchedulerLifecycleComponent();
            getAppComponentOwner().registerLifeCycleComponentWeakly(mSchedulerComponent);
        }
        return mSchedulerComponent;
    }

    @Override
    public NetworkComponent getNetworkComponent() {
        if (mRetrofitRx == null) {
            mRetrofitRx = new RetrofitRxComponent();
            getAppComponentOwner().registerLifeCycleComponent(mRetrofitRx);
        }
        return mRetrofitRx;
    }

    @Override
    public AppLoadingComponent getAppLoadingComponent() {
        return getAppComponentOwner().getAppLoadingComponent();
    }

    @Override
    public LoadingHelper getLoadingHelper() {
        // Created on first call and not registered with the component owner.
        if (mLoadingHelper == null) {
            mLoadingHelper = new LoadingHelper(this);
        }
        return mLoadingHelper;
    }

    @Override
    public UIComponentManager getUIComponentManager() {
        // Created on first call; onDestroy and onBackPressed skip it while it is still null.
        if (mUIManager == null) {
            mUIManager = UIComponentManager.create(this);
        }
        return mUIManager;
    }

    @Override
    public ContextHelper getContextHelper() {
        if (mContextHelper == null) {
            mContextHelper = new ContextHelper(this);
        }
        return mContextHelper;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the input component reports the event consumed, dispatch stops and no view receives
        // it.
        if (mInputCom.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mInputCom.onTouchEvent(event))
            return true;
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The mediator gets the result after the base class has dispatched it.
        StartForResultMediator.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A fragment's own request (its index in the high bits) goes back to that fragment through
        // the base dispatch. Every result goes to mHelper, and the activity's own requests then to
        // every attached fragment, whichever one asked. Fragments must check requestCode themselves.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        // Example: activity request 5 gives 5 >> 16 = 0 and is sent to every fragment; a fragment
        // request 0x10005 gives 1 and is not.
        if ((requestCode >> 16) == 0 && !Predicates.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Each request helper ends in mHelper.requestPermissions; results arrive through
     * onRequestPermissionsResult.
     */
    public void requestSDPermission(Runnable successTask) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                successTask);
    }

    public void requestLocationPermission(Runnable successTask) {
        requestPermissions(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                successTask);
    }
    public void requestPermission(String permission, Runnable successTask) {
        requestPermissions(new String[]{permission}, successTask);
    }
    public void requestPermissions(String[]  permission, Runnable successTask) {
        mHelper.requestPermissions(permission, successTask);
    }


    @Override
    public void reload(int page) {
        // Default shows a toast and loads nothing.
        Toaster.show(this, "Note: reload not impl");
    }
    @Override
    public AppLoadingComponent.ViewDelegate createErrorDelegate() {
        // The error view delegate is attached to the window's decor view.
        return new AppLoadingComponentImpl.ErrorDelegateImpl((ViewGroup) this.getWindow().getDecorView(), false);
    }
}
