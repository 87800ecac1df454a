/*
 * Keeps an ordered list of UI components, some stored as weak or companion wrappers, and a set of
 * global listeners for one activity. Every show and hide goes through showImpl or hideImpl, which
 * fire the global pre callback, call the entry, then fire the post callback, with listeners given
 * the unwrapped component. Lookup, removal and membership unwrap wrappers and compare real
 * components, so callers may pass either the plain component or its wrapper.
 */
package com.zalderix.common.component;

import androidx.collection.ArraySet;
import androidx.fragment.app.FragmentActivity;

import com.heaven7.java.base.util.Predicates;
import com.heaven7.java.base.util.Throwables;
import com.heaven7.java.visitor.FireVisitor;
import com.heaven7.java.visitor.collection.VisitServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class UIComponentManagerImpl extends  UIComponentManager {

    /**
     * Tags telling dispatchComponentListener which callback to run; any other value makes it
     * throw.
     */
    private static final byte TYPE_PRE_SHOW = 1;
    private static final byte TYPE_PRE_HIDE = 2;
    private static final byte TYPE_POST_SHOW = 3;
    private static final byte TYPE_POST_HIDE = 4;

    /**
     * Entries in insertion order with duplicates allowed; the last one is what hideAndRemoveFILO
     * takes. A callback that changes this list during one of the for-each loops below makes the
     * iterator throw ConcurrentModificationException.
     */
    private final List<UIComponent> mComponents = new ArrayList<>(5);
    /**
     * A set, so adding the same listener twice registers it once.
     */
    private final Set<UIComponentListener> mListeners = new ArraySet<>(5);

    public UIComponentManagerImpl(FragmentActivity at) {
       super(at);
    }


    @Override
    public <T extends UIComponent> T getUIComponent(Class<T> cls) {
        // Returns the first live match in insertion order, already unwrapped; a collected weak
        // entry unwraps to null and is skipped. The cast holds because isAssignableFrom checked
        // it, so subclasses of cls also match.
        for (UIComponent com : mComponents) {
            if(com instanceof UIComponentWrapper){
                com = ((UIComponentWrapper) com).getRealUIComponent();
            }
            //the weakly held component may be collected already
            if (com != null && cls.isAssignableFrom(com.getClass())) {
                return (T) com;
            }
        }
        return null;
    }

    @Override
    public void addComponent(UIComponent component) {
        Throwables.checkNull(component);
        mComponents.add(component);
    }
    @Override
    public void addComponentWeakly(UIComponent component) {
        Throwables.checkNull(component);
        mComponents.add(new WeakUIComponent(component));
    }

    @Override
    public void addCompanionComponent(UIComponent component, UIComponentListener l) {
        Throwables.checkNull(component);
        Throwables.checkNull(l);
        mComponents.add(new CompanionUIComponent(this,component, l));
    }

    @Override
    public void addCompanionComponentWeakly(UIComponent component, UIComponentListener l) {
        Throwables.checkNull(component);
        Throwables.checkNull(l);
        mComponents.add(new CompanionUIComponent(this, new WeakUIComponent(component), l));
    }

    @Override
    public UIComponent removeComponent(UIComponent component) {
        Throwables.checkNull(component);
        // Dead weak entries go first because equalsReally on a wrapper with a null real component
        // matches a null argument, so an argument that unwraps to null could otherwise remove a
        // dead entry.
        trimNull();
        if(component instanceof UIComponentWrapper){
            component = ((UIComponentWrapper) component).getRealUIComponent();
        }
        Iterator<UIComponent> it = mComponents.iterator();
        while (it.hasNext()) {
            UIComponent uc = it.next();
            //inner wrapper
            if(uc instanceof UIComponentWrapper){
                UIComponentWrapper wrapper = (UIComponentWrapper) uc;
                if(wrapper.equalsReally(component)){
                    it.remove();
                    // Returns the stored entry, not the argument, so a caller can hide it through
                    // its wrapper and still run a companion's own listener.
                    return uc;
                }
            }
            if (uc.equals(component)) {
                it.remove();
                return uc;
            }
        }
        return null;
    }

    @Override
    public void hideComponent(UIComponent component) {
        Throwables.checkNull(component);
        // The entry is hidden as given: for a companion the order is global onPreHide, its own
        // onPreHide, hide, its own onPostHide, global onPostHide.
        hideImpl(getActivity(), component);
    }
    @Override
    public void showComponent(UIComponent component) {
        Throwables.checkNull(component);
        showImpl(getActivity(), component);
    }

    // ================================= multi methods ======================

    @Override
    public void hideAndRemoveComponent(UIComponent component) {
        // Removal comes before hiding, and nothing is hidden when no entry matches.
        UIComponent uc = removeComponent(component);
        if(uc != null){
            hideComponent(uc);
        }
    }


    @Override
    public boolean hasComponent(UIComponent component) {
        // Same matching as removeComponent, but dead entries are not trimmed and the list is
        // unchanged.
        if(component instanceof UIComponentWrapper){
            component = ((UIComponentWrapper) component).getRealUIComponent();
        }
        for(UIComponent uc :  mComponents){
            if(uc instanceof UIComponentWrapper){
                if ( ((UIComponentWrapper) uc).equalsReally(component)) {
                    return true;
                }
            }
            if(uc.equals(component)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void addUIComponentListener(UIComponentListener l) {
        this.mListeners.add(l);
    }

    @Override
    public void removeUIComponentListener(UIComponentListener l) {
        this.mListeners.remove(l);
    }

    @Override
    public void hideAll() {
        FragmentActivity activity = getActivity();
        for (UIComponent com : mComponents) {
            hideImpl(activity, com);
        }
    }

    @Override
    public void showAll() {
        FragmentActivity activity = getActivity();
        for (UIComponent com : mComponents) {
            showImpl(activity, com);
        }
    }

    @Override
    public void removeAll() {
        // No hide and no callbacks; listeners stay registered.
        mComponents.clear();
    }

    @Override
    public void hideAndRemoveAll() {
        hideAll();
        mComponents.clear();
    }

    @Override
    public void hideAndRemoveFILO() {
        // Only the most recently added entry: after adding A then B, the first call hides B and
        // the next hides A; an empty list is left as is.
        if(!Predicates.isEmpty(mComponents)){
            UIComponent uc = mComponents.remove(mComponents.size() - 1);
            hideImpl(getActivity(), uc);
        }
    }

    @Override
    public boolean isShown(UIComponent component) {
        return component.isShown();
    }

    @Override
    public boolean isShown(Class<? extends UIComponent> cls) {
        // True when a live component of the class is registered, whatever its shown state.
        return getUIComponent(cls) != null;
    }


    @Override
    public boolean hasShown() {
        for (UIComponent uc : mComponents) {
            if (uc.isShown()){
                return true;
            }
        }
        return false;
    }

    //========================================================

    /** trim the UIComponent which it's {@link UIComponentWrapper#getRealUIComponent()} is null. */
    private void trimNull() {
        Iterator<UIComponent> it = mComponents.iterator();
        while (it.hasNext()) {
            UIComponent uc = it.next();
            if(uc instanceof UIComponentWrapper){
                UIComponentWrapper wrapper = (UIComponentWrapper) uc;
                if(wrapper.getRealUIComponent() == null){
                    it.remove();
                }
            }
        }
    }

    private void hideImpl(FragmentActivity activity, UIComponent com) {
        dispatchComponentListener(com, TYPE_PRE_HIDE);
        com.hide(activity);
        dispatchComponentListener(com, TYPE_POST_HIDE);
    }
    private void showImpl(FragmentActivity activity, UIComponent com) {
        dispatchComponentListener(com, TYPE_PRE_SHOW);
        com.show(activity);
        dispatchComponentListener(com, TYPE_POST_SHOW);
    }

    private void dispatchComponentListener(UIComponent component, byte type) {
        if(Predicates.isEmpty(mListeners)){
            return;
        }
        // Listeners get the innermost real component, which is null for a collected weak entry.
        final UIComponent target = component instanceof UIComponentWrapper ?
                ((UIComponentWrapper) component).getRealUIComponent() : component;
        FireVisitor<UIComponentListener> visitor;
        switch (type) {
            case TYPE_PRE_HIDE:
                visitor = (l, param) -> {
                    l.onPreHide(UIComponentManagerImpl.this, target);
                    return null;
                };
                break;

            case TYPE_POST_HIDE:
                visitor = (l, param) -> {
                    l.onPostHide(UIComponentManagerImpl.this, target);
                    return null;
                };
                break;

            case TYPE_PRE_SHOW:
                visitor = (l, param) -> {
                    l.onPreShow(UIComponentManagerImpl.this, target);
                    return null;
                };
                break;

            case TYPE_POST_SHOW:
                visitor = (l, param) -> {
                    l.onPostShow(UIComponentManagerImpl.this, target);
                    return null;
                };
                break;
            default:
                throw new UnsupportedOperationException("type = " + type);
        }
        // Runs the chosen callback over every registered listener through the visitor library.
        VisitServices.from(mListeners).fire(visitor);
    }
}
