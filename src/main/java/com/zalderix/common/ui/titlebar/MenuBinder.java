package com.zalderix.common.ui.titlebar;

import android.content.Context;
import android.view.View;

/**
 * the menu binder
 */
public interface MenuBinder extends ViewBinder {

    /**
     * The type tags the menu so it can be found later by type.
     */
    void addMenu(Context context, int menuType, View.OnClickListener l);
    void addMenu(Context context, int menuType, int index, View.OnClickListener l);

    void addTextMenu(Context context, CharSequence text ,View.OnClickListener l);
    void addTextMenu(Context context, int type, CharSequence text ,View.OnClickListener l);

    void setMenus(Context context, int... types);
}
