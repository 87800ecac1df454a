package com.zalderix.common.ui.titlebar;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.heaven7.core.util.ViewHelper;

/**
 * it may be one type of toolbar or title bar
 */
public abstract class StyleDelegate {

    private final Context mContext;
    private final StyledTitleBar mTitleBar;
    private final ViewHelper mHelper;

    /**
     * initView runs here, before the subclass constructor body and field initializers. Subclasses
     * must assign their fields inside initView and keep them free of initializers.
     */
    private StyleDelegate(Context context, StyledTitleBar titleBar) {
        this.mContext = context;
        this.mTitleBar = titleBar;
        // mContext and mTitleBar are set first, because initView implementations call getContext,
        // getResource and getTitleBar.
        mHelper = new ViewHelper(initView(getContext(), titleBar));
    }

    public StyleDelegate(StyledTitleBar titleBar) {
        this(titleBar.getContext(), titleBar);
    }

    public Context getContext(){
        return mContext;
    }
    public StyledTitleBar getTitleBar(){
        return mTitleBar;
    }
    public Resources getResource(){
        return getContext().getResources();
    }

    public ViewHelper getViewHelper() {
        return mHelper;
    }

    /**
     * create view
     * @param context the context
     * @param titleBar the title bar
     * @return the real view
     */
    protected abstract View initView(Context context, StyledTitleBar titleBar);

    /**
     * Every child of the title bar is replaced by this delegate's root view.
     */
    public void act(){
        getTitleBar().removeAllViews();
        getTitleBar().addView(mHelper.getRootView());
    }

    public void onFocusChanged(boolean hasFocus){
        //default do nothing
    }

}
