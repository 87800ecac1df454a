package com.zalderix.common.ui.titlebar;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import com.zalderix.common.ui.ClearableEditText;
import com.zalderix.common.utils.CharFilter;

/**
 * Ties a title bar to an activity, which serves as the Context for binding and is finished by the
 * default back and title clicks.
 */
public final class StyledTitleBarHelper {

    private final Activity activity;
    private final StyledTitleBar stb;
    public StyledTitleBarHelper(Activity activity, StyledTitleBar stb) {
        this.activity = activity;
        this.stb = stb;
    }

    public StyledTitleBar getTitleBar(){
        return stb;
    }

    public void setupForBack(){
       setupForBack(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               activity.finish();
           }
       });
    }
    public void setBackVisibility(boolean visibility){
        stb.getSearchStyleDelegate().setBackVisibility(visibility);
    }
    public void setupForBack(View.OnClickListener backListener){
        // If the title item exists, only its listener is replaced and rebound.
        // Otherwise an empty title carrying the listener is created.
        SimpleViewBinder.Item item = stb.getItemByType(Items.TYPE_TITLE);
        if(item != null){
            item.setOnClickListener(backListener);
            item.bind(activity);
        }else {
            setTitle("", backListener);
        }
    }
    public void setupForBack(final OnItemClickInterface onItemClickInterface){
        SimpleViewBinder.Item item = stb.getItemByType(Items.TYPE_TITLE);
        if(item != null){
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickInterface.OnItemClick(v);
                }
            });
            item.bind(activity);
        }else {
            setTitle("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickInterface.OnItemClick(v);
                }
            });
        }
    }

    public void setupForSearch(TextWatcher watcher) {
        setupForSearch("", watcher);
    }

    public void setupForSearch(String hint, TextWatcher watcher){
        // TYPE_SEARCH is the menu whose click switches the bar to STYLE_SEARCH. The lookup below
        // assumes setMenus created it.
        stb.getMenuBinder().setMenus(activity, Items.TYPE_SEARCH);
        SimpleViewBinder.Item item = stb.getItemByType(Items.TYPE_SEARCH);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stb.setStyle(StyledTitleBar.STYLE_SEARCH);
            }
        });
        item.bind(activity);
        // Ensures a title item exists so the lookup below is non-null. Its click always finishes
        // the activity, replacing any earlier back listener.
        stb.setUpTitle();
        item = stb.getItemByType(Items.TYPE_TITLE);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        item.bind(activity);
        SearchStyleDelegate delegate = stb.getSearchStyleDelegate();
        delegate.setDefault();
        ClearableEditText ed = (ClearableEditText) delegate.getRealSearchView();
        ed.setHint(hint);
        // setFilters replaces any filters already on the field.
        ed.setFilters(new InputFilter[]{CharFilter.wnrCharFilter()});
        // Watchers accumulate, so calling setupForSearch twice registers the watcher twice.
        ed.addTextChangedListener(watcher);
    }

    public void addMenuAdd(View.OnClickListener listener){
        stb.getMenuBinder().addMenu(activity, Items.TYPE_ADD, listener);
    }
    public void addMenu(int type, View.OnClickListener listener){
        stb.getMenuBinder().addMenu(activity, type, listener);
    }

    public void addSubTitle(int type, View.OnClickListener listener){
        stb.getTitleBinder().addSubTitle(activity, type, listener);
    }
    public void addSubTitle(){
        stb.getTitleBinder().addSubTitle(activity, Items.TYPE_SUB_TITLE, null);
    }

    //region API of title bar's delegate
    public ViewGroup getTitleLayout(){
        return ((AndroidTitleStyleDelegate)stb.getStyleDelegate(StyledTitleBar.STYLE_START_TITLE_END_MENUS))
                .getTitleLayout();
    }
    //endregion

    public boolean handleBackPressed() {
        // In any non-default style, back returns to the title style and clears the search text.
        // Returning true means the press was consumed.
        if(stb.getStyle() != StyledTitleBar.STYLE_START_TITLE_END_MENUS ){
            stb.setStyle(StyledTitleBar.STYLE_START_TITLE_END_MENUS );
            resetSearch();
            return true;
        }
        return false;
    }

    public void resetSearch() {
        ClearableEditText ed = (ClearableEditText) stb.getSearchStyleDelegate().getRealSearchView();
        // setText fires the registered TextWatchers with empty text.
        ed.setText("");
    }

    //region   auxiliary methods
    public void setSearchVisible(boolean visible) {
       // Requires a search view, such as the one setupForSearch creates.
       stb.getViewByType(Items.TYPE_SEARCH).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    public void setTitle(CharSequence title) {
        stb.getTitleBinder().setTitle(activity, title);
    }

    public void setTitle(CharSequence title, View.OnClickListener listener) {
        stb.getTitleBinder().setTitle(activity, title, listener);
    }
    public void setSubTitle(String text){
        // The sub-title is added by addSubTitle(); the assignment assumes it is a TextItem.
        SimpleViewBinder.TextItem item = stb.getItemByType(Items.TYPE_SUB_TITLE);
        item.setText(text);
        item.bind(activity);
    }
    /** if title bar's height is match of the parent. so call this method to make title bar wrap content */
    public void makeTitleLayoutWrapContent(){
        final ViewGroup viewGroup = getTitleLayout();
        ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewGroup.setLayoutParams(lp);
    }
    //endregion

    /**
     * an interface define the method of back view clicked .
     */
    public interface OnItemClickInterface {
        /**
         * callback this method when back item view  is clicked
         * @param backView  the back view to click
         */
        void OnItemClick(View backView);
    }
}
