/*
 * A search style title bar. It inflates R.layout.view_style_search_bar, sets up its back button,
 * and appends an optional search layout as a further child of the root. The back button finishes
 * the hosting Activity unless setDefault replaces its listener with one that switches the bar to
 * the start-title, end-menus style. getRealSearchView treats the root's child at index 1 as the
 * search view. Focus given to the bar is passed on to that view when it is an EditText.
 */
package com.zalderix.common.ui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalderix.common.R;
import com.heaven7.core.util.ViewUtil;

/**
 * search style
 */
public final class SearchStyleDelegate extends StyleDelegate {

    public SearchStyleDelegate(StyledTitleBar titleBar) {
        super(titleBar);
    }

    @Override
    protected View initView(Context context, StyledTitleBar titleBar) {
        StyledTitleBar.Params params = titleBar.getParams();
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup realView = (ViewGroup) inflater.inflate(R.layout.view_style_search_bar, getTitleBar(), false);
        final ImageView backView = realView.findViewById(R.id.iv_back);

        // A drawable id of 0 keeps the back icon set in the layout.
        if(params.backDrawableId != 0){
            Drawable backDrawable  = getResource().getDrawable(params.backDrawableId);
            if(backDrawable != null){
                backView.setImageDrawable(backDrawable);
            }
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished. With any other context the click does
                // nothing.
                if(context instanceof Activity){
                    ((Activity)context).finish();
                }
            }
        });

        if(params.searchLayoutId != 0){
            // The root is passed only so the view gets matching layout params. The view is then
            // added explicitly at the end.
            View searchView = inflater.inflate(params.searchLayoutId, realView, false);
            realView.addView(searchView);
        }
        return realView;
    }

    public ImageView getBackView(){
        return getViewHelper().getView(R.id.iv_back);
    }

    public <T extends View> T getRealSearchView(){
        ViewGroup realView = (ViewGroup) getViewHelper().getRootView();
        // With one child or none there is no search view, so null is returned.
        if(realView.getChildCount() > 1){
            return (T) realView.getChildAt(1);
        }else {
            return null;
        }
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        //deliver focus.
        if(hasFocus){
            // Losing focus is ignored.
            final View searchView = getRealSearchView();
            if(searchView instanceof EditText){
                ViewUtil.obtainFocus(searchView);
            }
        }
    }

    public void setDefault(){
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // switch back to the default title style
                getTitleBar().setStyle(StyledTitleBar.STYLE_START_TITLE_END_MENUS);
            }
        });
    }

    public void setBackVisibility(boolean visible){
        // INVISIBLE keeps the button's space, so the search view does not shift sideways.
        getBackView().setVisibility(visible? View.VISIBLE: View.INVISIBLE);
    }
}
