package com.zalderix.common.ui.titlebar;

import android.content.Context;
import android.view.View;

/**
 * In WrappedViewBinder, setTitle without a listener keeps the title's current listener. Passing a
 * listener, even null, replaces it.
 */
public interface TitleBinder extends ViewBinder {

    /**
     * set title with default click listener
     * @param context the context
     * @param title the title text
     */
     void setTitle(Context context, CharSequence title);

    /**
     *  set title with custom click listener
     * @param context the context
     * @param title the title text
     * @param listener the custom click listener
     */
     void setTitle(Context context, CharSequence title, View.OnClickListener listener);

    /**
     * the sub-title used to display someone title. such as group name etc.
     */
    void addSubTitle(Context context, int type, View.OnClickListener listener);

}
