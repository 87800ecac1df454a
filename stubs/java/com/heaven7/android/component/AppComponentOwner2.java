// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.heaven7.android.component.guide.AppGuideComponent;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.lifecycle.LifeCycleComponent2;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.toast.AppToastComponent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes the lifecycle of a page (activity or fragment) to the components registered with it, and
 * creates the page's components through the factory on first use.
 */
public class AppComponentOwner2 implements LifecycleEventObserver {

    private final LifecycleOwner mOwner;
    private final AppComponentFactory mFactory;
    /** each entry is a LifeCycleComponent or a WeakReference to one. */
    private final List<Object> mComponents = new ArrayList<>();
    private AppImageComponent mImage;
    private AppGuideComponent mGuide;
    private AppToastComponent mToast;
    private AppLoadingComponent mLoading;
    private boolean mLoadingCreated;

    public AppComponentOwner2(LifecycleOwner owner, AppComponentFactory factory) {
        this.mOwner = owner;
        this.mFactory = factory;
        owner.getLifecycle().addObserver(this);
    }

    public void registerLifeCycleComponent(LifeCycleComponent component) {
        mComponents.add(component);
    }

    public void registerLifeCycleComponentWeakly(LifeCycleComponent component) {
        mComponents.add(new WeakReference<>(component));
    }

    private Activity getActivity() {
        return mOwner instanceof Fragment ? ((Fragment) mOwner).requireActivity() : (Activity) mOwner;
    }

    /** created components that follow the lifecycle (e.g. the toast wrapper) are registered too. */
    private <T> T track(T component) {
        if (component instanceof LifeCycleComponent) {
            registerLifeCycleComponent((LifeCycleComponent) component);
        }
        return component;
    }

    public AppImageComponent getAppImageComponent() {
        if (mImage == null) {
            mImage = track(mFactory.onCreateAppImageComponent(getActivity()));
        }
        return mImage;
    }

    public AppGuideComponent getAppGuideComponent() {
        if (mGuide == null) {
            mGuide = track(mFactory.onCreateAppGuideComponent(getActivity()));
        }
        return mGuide;
    }

    public AppToastComponent getAppToastComponent() {
        if (mToast == null) {
            mToast = track(mFactory.onCreateAppToastComponent(getActivity()));
        }
        return mToast;
    }

    public AppLoadingComponent getAppLoadingComponent() {
        if (!mLoadingCreated) {
            mLoadingCreated = true;
            mLoading = track(mFactory.onCreateAppLoadingComponent(getActivity()));
        }
        return mLoading;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        int flag;
        switch (event) {
            case ON_CREATE: flag = 1; break;
            case ON_START: flag = 2; break;
            case ON_RESUME: flag = 4; break;
            case ON_PAUSE: flag = 8; break;
            case ON_STOP: flag = 16; break;
            case ON_DESTROY: flag = 32; break;
            default: return;
        }
        Context context = mOwner instanceof Fragment ? ((Fragment) mOwner).getContext() : (Context) mOwner;
        for (Object o : new ArrayList<>(mComponents)) {
            Object c = o instanceof WeakReference ? ((WeakReference<?>) o).get() : o;
            if (c == null) {
                mComponents.remove(o);
            } else if (mOwner instanceof Fragment && c instanceof LifeCycleComponent2) {
                ((LifeCycleComponent2) c).onLifeCycle(mOwner, flag);
            } else {
                ((LifeCycleComponent) c).onLifeCycle(context, flag);
            }
        }
        if (flag == 32) {
            mComponents.clear();
            source.getLifecycle().removeObserver(this);
        }
    }
}
