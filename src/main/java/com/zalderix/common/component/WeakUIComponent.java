/*
 * Holds a component through a WeakReference so the manager's list does not keep it alive. Each
 * method reads the referent once into a local, which stays reachable for that call, and once the
 * component is collected it does nothing or returns null, false or 0. Equality goes by the real
 * component, and getBaseUIComponent returning null is what lets the manager trim the entry.
 */
package com.zalderix.common.component;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

class WeakUIComponent implements UIComponent, UIComponentWrapper {

    private final WeakReference<UIComponent> mWeakCom;
    WeakUIComponent(UIComponent component) {
        this.mWeakCom = new WeakReference<>(component);
    }

    @Override
    public void setExtra(Object extra) {
        UIComponent c = mWeakCom.get();
        if(c != null){
            c.setExtra(extra);
        }
    }

    @Override
    public Object getExtra() {
        UIComponent c = mWeakCom.get();
        return c != null? c.getExtra() : null;
    }

    @Override
    public void hide(FragmentActivity activity) {
        UIComponent c = mWeakCom.get();
        if(c != null){
            c.hide(activity);
        }
    }

    @Override
    public void show(FragmentActivity activity) {
        UIComponent c = mWeakCom.get();
        if(c != null){
            c.show(activity);
        }
    }

    @Override
    public boolean isShown() {
        UIComponent c = mWeakCom.get();
        return c != null && c.isShown();
    }

    @Override
    public boolean equals(Object obj) {
        return equalsReally(obj);
    }

    @Override
    public int hashCode() {
        UIComponent c = mWeakCom.get();
        return c != null? c.hashCode(): 0;
    }

    @Override
    public UIComponent getBaseUIComponent() {
        return mWeakCom.get();
    }
}
