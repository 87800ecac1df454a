package com.zalderix.common.component;

import androidx.fragment.app.FragmentActivity;

/**
 * the ui component manager
 */
public abstract class  UIComponentManager {

    private final FragmentActivity mActivity;

    /**
     * The only implementation provided here. It keeps components in insertion order, allows
     * duplicates and calls listeners around each show and hide.
     */
    public static UIComponentManager create(FragmentActivity at){
        return new UIComponentManagerImpl(at);
    }

    /**
     * The activity is held strongly for the manager's lifetime. It is passed to every show and
     * hide and to Performer creators, so the manager should not outlive it.
     */
    public UIComponentManager(FragmentActivity activity) {
        this.mActivity = activity;
    }

    /**
     * get the activity of this manager
     * @return  the activity.
     */
    public FragmentActivity getActivity() {
        // Never reassigned after construction.
        return mActivity;
    }

    /**
     * get ui component with the class
     * @param cls the ui component class
     * @param <T> the ui component type
     * @return  the ui component
     */
    public abstract <T extends UIComponent> T getUIComponent(Class<T> cls);

    /**
     * add the ui component to manager.
     * @param component the component
     */
    public abstract void addComponent(UIComponent component);

    /**
     * add the component weakly. which means never hold the component.
     * if the component is not referenced by external. then may be gc and the component will never
     * show.
     * @param component the component to weakly add
     */
    public abstract void addComponentWeakly(UIComponent component);

    /**
     * add the companion component.
     * @param component the companion component
     * @param l the listener. for listen the position of the component
     *   that pre hide or post hide etc.
     * @see CompanionUIComponent
     */
    public abstract void addCompanionComponent(UIComponent component, UIComponentListener l);

    /**
     * add the weakly companion component. see {@link CompanionUIComponent}
     * and {@link #addComponentWeakly(UIComponent)}
     * @param component the companion component
     * @param l   the ui component listener.
     */
    public abstract void addCompanionComponentWeakly(UIComponent component, UIComponentListener l);

    /**
     * remove the ui component. the component may be wrapper. like the {@link CompanionUIComponent}
     * or {@link UIComponentWrapper}
     * @param component the ui component
     */
    public abstract UIComponent removeComponent(UIComponent component);

    /**
     * hide component.
     * @param component the component to hide, may be wrapper. like the {@link CompanionUIComponent}
     * or {@link UIComponentWrapper}
     */
    public abstract void hideComponent(UIComponent component);

    /**
     * show component.
     * @param component the component to show, may be wrapper. like the {@link CompanionUIComponent}
     * or {@link UIComponentWrapper}
     */
    public abstract void showComponent(UIComponent component);

    /**
     * hide and then remove component. will find wrapper automatically.
     * @param component the component to hide
     */
    public abstract void hideAndRemoveComponent(UIComponent component);

    /**
     * check if has the component. this will find wrapper automatically.
     * @param component the component
     * @return true if has. false if not.
     */
    public abstract boolean hasComponent(UIComponent component) ;

    /**
     * add the component listener.
     * @param l the component listener.
     */
    public abstract void addUIComponentListener(UIComponentListener l);

    /**
     * remove the component listener.
     * @param l the component listener to remove.
     */
    public abstract void removeUIComponentListener(UIComponentListener l);

    /**
     * hide all added component
     */
    public abstract void hideAll();

    /**
     * show all added component
     */
    public abstract void showAll();

    /**
     * just remove all components without hiding them.
     */
    public abstract void removeAll();

    /**
     * hide all and then remove.
     */
    public abstract void hideAndRemoveAll();

    /**
     * hide and remove. with First-In-Last-Out. this will remove at most once.
     */
    public abstract void hideAndRemoveFILO();

    /**
     * check if the component is shown.
     * @param component the component
     * @return true if the component is in show state
     */
    public abstract boolean isShown(UIComponent component);

    /**
     * check if a component with the class has been added.
     * @param cls the component class.
     * @return true if a component of the class is found
     */
    public abstract boolean isShown(Class<? extends UIComponent> cls);
    /**
     * check if has shown at least one component.
     * @return true if at least one component is in show state
     */
    public abstract boolean hasShown();
}
