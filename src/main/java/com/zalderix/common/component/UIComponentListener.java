package com.zalderix.common.component;

/**
 * the listener of {@link UIComponent}
 */
public interface UIComponentListener {

    /**
     * called before show component.
     * @param uim the ui component manager
     * @param component the component
     */
    default void onPreShow(UIComponentManager uim, UIComponent component) { }

    /**
     * called before hide component.
     * @param uim the ui component manager
     * @param component the component
     */
    default void onPreHide(UIComponentManager uim, UIComponent component){ }

    /**
     * called after hide component.
     * @param uim the ui component manager
     * @param component the component
     */
    default void onPostHide(UIComponentManager uim, UIComponent component){ }

    /**
     * called after show component.
     * @param uim the ui component manager
     * @param component the component
     */
    default void onPostShow(UIComponentManager uim, UIComponent component){ }
}
