package com.zalderix.common.utils;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.common.ui.ClearableEditText;
import com.zalderix.common.ui.titlebar.AndroidTitleStyleDelegate;
import com.zalderix.common.ui.titlebar.Items;
import com.zalderix.common.ui.titlebar.SearchStyleDelegate;
import com.zalderix.common.ui.titlebar.SimpleViewBinder;
import com.zalderix.common.ui.titlebar.StyledTitleBar;

/**
 * helper to set up a {@link StyledTitleBar} for an activity.
 */
public final class StyledTitleBarHelper {
    private final Activity activity;
    private final StyledTitleBar stb;

    public StyledTitleBarHelper(Activity activity, StyledTitleBar stb) {
        this.activity = activity;
        this.stb = stb;
    }

    public StyledTitleBar getTitleBar() {
        return stb;
    }

    public void concatRecyclerView(RecyclerView rv) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // onScrolled can fire while the list is idle, for example after a layout change.
                // Recheck the line then too.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisible(recyclerView);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        checkVisible(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // The line stays shown during a drag or fling. When idle it is hidden only
                        // at offset 0, the top of the list.
                        stb.setLineVisible(true);
                        break;
                }
            }

            void checkVisible(RecyclerView recyclerView) {
                int offsetY = CommonUtil.getScrollY(recyclerView);
                stb.setLineVisible(offsetY > 0);
            }
        });
    }

    public void setupForBack() {
        setupForBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setupForBack(View.OnClickListener l) {
        // The title item is the back item. If the bar has none, an empty title carrying the same
        // click listener is set instead.
        SimpleViewBinder.Item item = stb.getItemByType(Items.TYPE_TITLE);
        if (item != null) {
            item.setOnClickListener(l);
            item.bind(activity);
        } else {
            setTitle("", l);
        }
    }

    public void setupForBack(OnItemClickInterface onItemClick) {
        SimpleViewBinder.Item item = stb.getItemByType(Items.TYPE_TITLE);
        if (item != null) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.OnItemClick(v);
                }
            });
            item.bind(activity);
        } else {
            setTitle("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.OnItemClick(v);
                }
            });
        }
    }

    public interface OnItemClickInterface {
        void OnItemClick(View v);
    }

    public void setupForSearch(TextWatcher twc) {
        setupForSearch("", twc);
    }

    public void setupForSearch(String hint, TextWatcher twc) {
        stb.getMenuBinder().setMenus(activity, Items.TYPE_SEARCH);
        // The search item is expected to exist after setMenus. Clicking it switches the bar to
        // the search style.
        SimpleViewBinder.Item item = stb.getItemByType(Items.TYPE_SEARCH);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stb.setStyle(StyledTitleBar.STYLE_SEARCH);
            }
        });
        item.bind(activity);

        stb.setUpTitle();
        item = stb.getItemByType(Items.TYPE_TITLE);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        item.bind(activity);

        SearchStyleDelegate ssd = stb.getSearchStyleDelegate();
        ssd.setDefault();
        // The search view must be a ClearableEditText. Otherwise this cast throws.
        ClearableEditText cet = (ClearableEditText) ssd.getRealSearchView();
        cet.setHint(hint);
        // The input filter array is replaced, not appended to.
        cet.setFilters(new InputFilter[]{CharFilter.wnrCharFilter()});
        cet.addTextChangedListener(twc);
    }

    /**
     * add the 'add' menu.
     *
     * @param l the click listener
     */
    public void addMenuAdd(View.OnClickListener l) {
        stb.getMenuBinder().addMenu(activity, Items.TYPE_ADD, l);
    }

    public void addMenu(int type, View.OnClickListener l) {
        stb.getMenuBinder().addMenu(activity, type, l);
    }

    /**
     * add the custom sub title.
     *
     * @param type the item type
     * @param l    the click listener
     */
    public void addSubTitle(int type, View.OnClickListener l) {
        stb.getTitleBinder().addSubTitle(activity, type, l);
    }

    public void addSubTitle() {
        // TYPE_SUB_TITLE is the item type setSubTitle(String) looks up. Call this first, or
        // setSubTitle fails on a null item.
        stb.getTitleBinder().addSubTitle(activity, Items.TYPE_SUB_TITLE, null);
    }

    /**
     * get the title layout of the android title.
     * {@link com.zalderix.common.ui.titlebar.AndroidTitleStyleDelegate#getTitleLayout()}
     *
     * @return the title container layout
     */
    public ViewGroup getTitleLayout() {
        // The title style must be backed by an AndroidTitleStyleDelegate.
        AndroidTitleStyleDelegate sd = (AndroidTitleStyleDelegate) stb.getStyleDelegate(
                StyledTitleBar.STYLE_START_TITLE_END_MENUS);
        return sd.getTitleLayout();
    }

    /**
     * switch back to the title style if needed.
     *
     * @return true if the back key is consumed
     */
    public boolean handleBackPressed() {
        // Any style other than the title style counts as search mode. Back then returns to the
        // title style, clears the query and consumes the key.
        if (stb.getStyle() != StyledTitleBar.STYLE_START_TITLE_END_MENUS) {
            stb.setStyle(StyledTitleBar.STYLE_START_TITLE_END_MENUS);
            resetSearch();
            return true;
        }
        return false;
    }

    public void resetSearch() {
        ClearableEditText cet = (ClearableEditText) stb.getSearchStyleDelegate().getRealSearchView();
        // Clearing the text also notifies the TextWatcher given to setupForSearch.
        cet.setText("");
    }

    public void setSearchVisible(boolean visible) {
        // GONE also frees the space the search item took.
        stb.getViewByType(Items.TYPE_SEARCH).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(CharSequence title) {
        stb.getTitleBinder().setTitle(activity, title);
    }

    public void setTitle(CharSequence title, View.OnClickListener titleClickListener) {
        stb.getTitleBinder().setTitle(activity, title, titleClickListener);
    }

    public void setSubTitle(String t) {
        SimpleViewBinder.TextItem item = stb.getItemByType(Items.TYPE_SUB_TITLE);
        item.setText(t);
        item.bind(activity);
    }

    /**
     * make the android title bar layout wrap_content.
     *
     * @see #getTitleLayout()
     */
    public void makeTitleLayoutWrapContent() {
        ViewGroup vg = getTitleLayout();
        ViewGroup.LayoutParams lp = vg.getLayoutParams();
        // Only the height changes. Setting the params again makes the new height apply.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        vg.setLayoutParams(lp);
    }
}
