package com.zalderix.common.component;

import android.app.Activity;

/**
 * delegate of use {@link UIComponentManager}. it on {@link androidx.fragment.app.Fragment}
 * or {@link androidx.fragment.app.FragmentActivity}
 */
public interface UIComponentDelegate {

    /**
     * get the activity
     * @return the activity
     */
    Activity getActivity();


    /**
     * Throws IllegalStateException unless the activity implements UIComponentManageContext. A null
     * activity fails the same check.
     */
    default UIComponentManageContext ofContext(){
        Activity at = getActivity();
        if(!(at instanceof UIComponentManageContext)){
            throw new IllegalStateException("activity must impl UIComponentManageContext");
        }
        return (UIComponentManageContext) at;
    }


    /**
     * add weakly and show the companion component at once.
     * @param component the companion component.
     * @param l  the listener. for listen the position of the component
     *   that pre hide or post hide etc.
     */
    default void showCompanionWeakly(UIComponent component, UIComponentListener l){
        // The manager keeps only the companion wrapper, and it holds component weakly. Without
        // another reference, component can be collected and later show/hide calls skip it.
        ofContext().performUIComponent()
                .addCompanionWeakly(component, l)
                .show();
    }


    /**
     * add weakly and show the weakly component at once.
     * @param component the component
     */
    default void showWeakly(UIComponent component){
        ofContext().performUIComponent()
                .addWeakly(component)
                .show();
    }

    /**
     * add and show the component at once.
     * @param component the component
     */
    default void show(UIComponent component){
        // Registers on every call. Showing the same component twice puts two entries in the
        // manager.
        ofContext().performUIComponent()
                .add(component)
                .show();
    }

    /**
     * add well and show the companion component at once. see {@link CompanionUIComponent}
     * @param component the component
     * @param l  the listener. for listen the position of the component
     *   that pre hide or post hide etc.
     */
    default void showCompanion(UIComponent component, UIComponentListener l){
        ofContext().performUIComponent()
                .addCompanion(component, l)
                .show();
    }

    /**
     * hide and then remove the component.
     * @param component the component.
     */
    default void hideWithRemove(UIComponent component){
        // add only selects the component. hideAndRemove then looks it up, so a component that was
        // never registered is not hidden.
        ofContext().performUIComponent()
                .add(component)
                .hideAndRemove();
    }

    /**
     * add and just hide.
     * @param component the component
     */
    default void hide(UIComponent component){
        // Hides even if the component was never added to the manager, and manager listeners still
        // fire.
        ofContext().performUIComponent()
                .add(component)
                .hide();
    }
}
