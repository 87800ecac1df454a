/*
 * Fragment counterpart of BaseActivity. onAttach builds an AppComponentOwner2 and a TopPageManager
 * and starts event-bus observation. The view is inflated from getLayoutId, and onViewCreated binds
 * it, then calls handleIntentParameter and onInitialize in that order. The image-pick,
 * loading-helper and UI-component-manager lookups return the host activity's instances when the
 * host implements AppContext, and fragment-owned ones otherwise. The owner is cleared in onDetach,
 * so owner-backed getters only work between onAttach and onDetach.
 */
package com.zalderix.carbon_android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalderix.carbon_android.common.ContextHelper;
import com.zalderix.carbon_android.common.IFragment;
import com.zalderix.carbon_android.common.LoadingHelper;
import com.zalderix.carbon_android.common.RetrofitRxComponent;
import com.zalderix.carbon_android.common.SchedulerLifecycleComponent;
import com.zalderix.carbon_android.common.error.TopPageManager;
import com.zalderix.carbon_android.impl.AppLoadingComponentImpl;
import com.zalderix.carbon_android.impl.SimpleImagePickComponent;
import com.zalderix.carbon_android.utils.EventBusUtils;
import com.zalderix.common.component.UIComponentManager;
import com.zalderix.common.utils.SystemConfig;
import com.heaven7.android.component.AppComponentOwner2;
import com.heaven7.android.component.gallery.ImagePickComponent;
import com.heaven7.android.component.guide.AppGuideComponent;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.NetworkComponent;
import com.heaven7.android.component.toast.AppToastComponent;
import com.heaven7.core.util.Toaster;

public abstract class BaseFragment extends Fragment implements AppContext, IFragment {
    protected String TAG = getClass().getSimpleName();

    private UIComponentManager mUIM;
    private ImagePickComponent mPickCom;
    /**
     * Set in onDestroy and never reset; isDestroyed reports it.
     */
    private boolean mDestroyed;
    private ContextHelper mContextHelper;
    private AppComponentOwner2 mAppComponentOwner;
    private RetrofitRxComponent mRetrofitRx;
    private SchedulerLifecycleComponent mSchedulerCom;
    private TopPageManager mTopPageManager;
    private LoadingHelper mLoadingHelper;

    @Override
    public TopPageManager getTopPageManager() {
        // Null until the first onAttach.
        return mTopPageManager;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A new owner is built on every attach, but the TopPageManager is created, and registered
        // with that attach's owner, only the first time.
        AppComponentOwner2 owner = new AppComponentOwner2(this,
                new SimpleAppComponentFactory() {
                    @Override
                    protected int getLayoutId() {
                        return BaseFragment.this.getLayoutId();
                    }
                });
        this.mAppComponentOwner = owner;
        if (mTopPageManager == null) {
            TopPageManager manager = new TopPageManager(context, this);
            mTopPageManager = manager;
            owner.registerLifeCycleComponent(manager);
        }
        EventBusUtils.startObserve(this);
    }

    @Override
    public ImagePickComponent getImagePickComponent() {
        FragmentActivity activity = getActivity();
        // A host implementing AppContext supplies its own instance; only other hosts get a
        // fragment-owned component.
        if (activity instanceof AppContext) {
            return ((AppContext) activity).getImagePickComponent();
        }
        if (mPickCom == null) {
            mPickCom = new SimpleImagePickComponent();
        }
        return mPickCom;
    }

    @Override
    public void onDestroy() {
        mDestroyed = true;
        if (mUIM != null) {
            mUIM.hideAndRemoveAll();
        }
        EventBusUtils.endObserve(this);
        super.onDestroy();
    }

    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    public LoadingHelper getLoadingHelper() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppContext) {
            return ((AppContext) activity).getLoadingHelper();
        }
        if (mLoadingHelper == null) {
            mLoadingHelper = new LoadingHelper(this);
        }
        return mLoadingHelper;
    }

    @Override
    public UIComponentManager getUIComponentManager() {
        FragmentActivity activity = getActivity();
        // Returns null when not attached; a non-AppContext host gets a manager owned by this
        // fragment, which onDestroy cleans up.
        if (activity == null) {
            return null;
        }
        if (activity instanceof AppContext) {
            return ((AppContext) activity).getUIComponentManager();
        }
        if (mUIM == null) {
            mUIM = UIComponentManager.create(activity);
        }
        return mUIM;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAppComponentOwner = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the inflated view, then passes getContext to handleIntentParameter and
        // onInitialize.
        ButterKnife.bind(this, view);
        handleIntentParameter(getContext());
        onInitialize(getContext(), savedInstanceState);
    }


    @Override
    public NetworkComponent getNetworkComponent() {
        if (mRetrofitRx == null) {
            mRetrofitRx = new RetrofitRxComponent();
            // Registered with the owner current at first call, so the first call must come while
            // attached.
            getAppComponentOwner().registerLifeCycleComponent(mRetrofitRx);
        }
        return mRetrofitRx;
    }

    @Override
    public AppComponentOwner2 getAppComponentOwner() {
        return mAppComponentOwner;
    }

    @Override
    public AppImageComponent getAppImageComponent() {
        // Reads the field directly; after onDetach it is null and this throws.
        return mAppComponentOwner.getAppImageComponent();
    }

    @Override
    public AppGuideComponent getAppGuideComponent() {
        return mAppComponentOwner.getAppGuideComponent();
    }

    @Override
    public AppToastComponent getAppToastComponent() {
        return mAppComponentOwner.getAppToastComponent();
    }

    @Override
    public SchedulerLifecycleComponent getScheduleComponent() {
        if (mSchedulerCom == null) {
            mSchedulerCom = new SchedulerLifecycleComponent();
            getAppComponentOwner().registerLifeCycleComponentWeakly(mSchedulerCom);
        }
        return mSchedulerCom;
    }

    @Override
    public ContextHelper getContextHelper() {
        if (mContextHelper == null) {
            // Casts the host to BaseActivity, so a different host activity raises
            // ClassCastException.
            mContextHelper = new ContextHelper((BaseActivity) getActivity());
        }
        return mContextHelper;
    }

    @Override
    public RecyclerView.Adapter onCreateAdapter() {
        return null;
    }

    /**
     * set the system UI height as the top margin of the actionbar view.
     *
     * @param actionbarView the actionbar view
     */
    public void fixActionbarExtraHeight(View actionbarView) {
        // Example: a system UI height of 72 px sets topMargin to 72; unlike BaseActivity's
        // version, the margin is always applied.
        int deltaY = SystemConfig.getSystemUIHeight(getContext());
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) actionbarView.getLayoutParams();
        mlp.topMargin = deltaY;
        actionbarView.requestLayout();
    }

    @Override
    public AppLoadingComponent getAppLoadingComponent() {
        // Default null; BaseListFragment overrides this with its ListHelper's component.
        return null;
    }


    @Override
    public void refresh(Object data) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void handleIntentParameter(Context context) {
    }

    @Override
    public void reload(int page) {
        // Default shows a toast and loads nothing.
        Toaster.show(getContext(), "Note: reload not impl");
    }

    @Override
    public AppLoadingComponent.ViewDelegate createErrorDelegate() {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return new AppLoadingComponentImpl.ErrorDelegateImpl((ViewGroup) requireActivity().getWindow().getDecorView(), false);
    }
}
