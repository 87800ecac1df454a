/*
 * Hosts tabs whose content is a fragment; setup must run before addTab, which uses the
 * FragmentManager and context it stores. Each tab gets an empty placeholder View as TabHost
 * content, while onTabChanged puts the real page in the container: it detaches the previous tab's
 * fragment, then adds the new tab's fragment on its first selection or re-attaches it later,
 * committing at once. mTabs keeps each tab's class, args and fragment, and mLastTab is the tab now
 * showing.
 */
package com.zalderix.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A TabHost whose tabs are fragments: each is added to the container under its tab's tag the
 * first time the tab is selected, and attached/detached when tabs change.
 */
public class TabFragmentHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    private TabInfo mLastTab;

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // Registered through super because the overridden setter only stores an outside listener,
        // which onTabChanged calls after switching fragments.
        super.setOnTabChangedListener(this);
    }

    public List<TabInfo> getTabs() {
        return mTabs;
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost needs content for every tab; a zero-size view takes no space, since the page
        // lives in the container.
        tabSpec.setContent(tag -> {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // A fragment restored (or left from clearAllTabs) under this tag goes: the new tab may differ in class or args.
        Fragment old = mFragmentManager.findFragmentByTag(info.tag);
        if (old != null) {
            mFragmentManager.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        mTabs.add(info);
        addTab(tabSpec);
    }

    @Override
    public void clearAllTabs() {
        // Cleared so the next selection does not detach the fragment of a removed tab.
        mLastTab = null;
        super.clearAllTabs();
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        // No break: when a tag repeats, the most recently added TabInfo is used.
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // Reselecting the current tab or an unknown tag skips the transaction, but the listener is
        // still told.
        if (newTab != null && mLastTab != newTab) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            if (mLastTab != null && mLastTab.fragment != null) {
                // Detach keeps the fragment in the manager, so re-attaching it later reuses the
                // same instance.
                ft.detach(mLastTab.fragment);
            }
            if (newTab.fragment == null) {
                newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
                ft.add(mContainerId, newTab.fragment, newTab.tag);
            } else {
                ft.attach(newTab.fragment);
            }
            mLastTab = newTab;
            // at once, so the tab's fragment has its view when the tab change returns (HomeActivity event 7)
            ft.commitNowAllowingStateLoss();
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    public static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }
}
