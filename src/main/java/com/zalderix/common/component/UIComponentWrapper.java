package com.zalderix.common.component;

/**
 * a ui component wrapper.
 */
public interface UIComponentWrapper{

    /**
     * get the base component of this wrapper. if return null. means the UIComponent is discard.
     * @return  the base component
     */
    UIComponent getBaseUIComponent();

    /**
     * get the real delegate UIComponent of this wrapper.
     * @return the base of the base... component
     */
    default UIComponent getRealUIComponent(){
        // Follows nested wrappers to the innermost component and stops at null when a weak link
        // was cleared. Example: Companion(Weak(X)) gives X, or null after X is collected.
        UIComponent result = getBaseUIComponent();
        while(result instanceof UIComponentWrapper){
            result = ((UIComponentWrapper) result).getBaseUIComponent();
        }
        return result;
    }


    /**
     * Compares real components on both sides. A wrapper whose component was discarded equals only
     * null.
     */
    default boolean equalsReally(Object obj) {
        UIComponent com = getRealUIComponent();
        if(com == null){
            return  obj == null;
        }
        if(obj instanceof UIComponentWrapper){
            return com.equals(((UIComponentWrapper) obj).getRealUIComponent());
        }else if(obj instanceof UIComponent){
            return com.equals(obj);
        }else{
            return false;
        }
    }

}
