/*
 * Wraps a component together with its own listener. Show and hide unwrap to the innermost real
 * component and, only when that is non-null, call the listener's pre callback, then the component,
 * then the post callback, passing the manager. Extra and shown state go to the direct base, which
 * may itself be a WeakUIComponent.
 */
package com.zalderix.common.component;

import androidx.fragment.app.FragmentActivity;

/**
 * this is inner use only.
 */
class CompanionUIComponent implements UIComponent, UIComponentWrapper {

    private final UIComponentManager uim;
    private final UIComponent mBase;
    private final UIComponentListener l;

    CompanionUIComponent(UIComponentManager uim, UIComponent base, UIComponentListener l) {
        this.uim = uim;
        this.mBase = base;
        this.l = l;
    }

    @Override
    public void setExtra(Object extra) {
        mBase.setExtra(extra);
    }

    @Override
    public Object getExtra() {
        return mBase.getExtra();
    }

    @Override
    public void hide(FragmentActivity activity) {
        UIComponent base = this.mBase;
        // A collected weak base unwraps to null here, so neither the component nor the listener is
        // called.
        if(base instanceof UIComponentWrapper){
            base = ((UIComponentWrapper)base).getRealUIComponent();
        }
        if (base != null) {
            l.onPreHide(uim, base);
            base.hide(activity);
            l.onPostHide(uim, base);
        }
    }

    @Override
    public void show(FragmentActivity activity) {
        UIComponent base = this.mBase;
        if(base instanceof UIComponentWrapper){
            base = ((UIComponentWrapper)base).getRealUIComponent();
        }
        if (base != null) {
            l.onPreShow(uim, base);
            base.show(activity);
            l.onPostShow(uim, base);
        }
    }

    @Override
    public boolean isShown() {
        return mBase.isShown();
    }

    @Override
    public int hashCode() {
        return mBase.hashCode();
    }

    /**
     * Equal to any object whose innermost real component equals this one's, so the manager's
     * lookups find the wrapper by its plain component.
     */
    @Override
    public boolean equals(Object obj) {
        return equalsReally(obj);
    }

    @Override
    public UIComponent getBaseUIComponent() {
        return mBase;
    }
}
