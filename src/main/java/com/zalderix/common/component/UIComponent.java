package com.zalderix.common.component;

import androidx.fragment.app.FragmentActivity;

public interface UIComponent {

    /**
     * set extra data.
     * @param extra the extra to set
     */
    default void setExtra(Object extra){

    }

    /**
     * get the extra
     * @return the extra to get
     */
    default Object getExtra(){
        // By default no extra is kept, so setExtra does nothing and this returns null.
        return null;
    }

    /** called to hide component. */
    void hide(FragmentActivity activity);

    /** called to show component. */
    void show(FragmentActivity activity);

    /** check if the component is shown. */
    boolean isShown();

    /**
     * The default ignores the update and returns false. Performer.update passes this result
     * through.
     */
    default boolean update(int type ,Object data){
        return false;
    }

}
