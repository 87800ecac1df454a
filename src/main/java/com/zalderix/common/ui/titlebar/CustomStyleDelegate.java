/*
 * A title bar style whose whole content is the layout named by Params.customLayoutId. That layout
 * is inflated without a parent, so it takes no layout params from the title bar. An id of 0
 * creates no view, and getRealView returns the inherited ViewHelper root.
 */
package com.zalderix.common.ui.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class CustomStyleDelegate extends StyleDelegate {

    public CustomStyleDelegate(StyledTitleBar titleBar) {
        super(titleBar);
    }

    @Override
    protected View initView(Context context, StyledTitleBar titleBar) {
        StyledTitleBar.Params params = titleBar.getParams();
        LayoutInflater inflater = LayoutInflater.from(context);
        View realView = null;
        if(params.customLayoutId != 0){
            realView = inflater.inflate(params.customLayoutId, null, false);
        }
        return realView;
    }

    public <T extends View> T getRealView(){
        return (T) getViewHelper().getRootView();
    }
}
