// Replacement for heaven7's adapter library (not served here): only what this app calls, written from its callers.
package com.heaven7.adapter;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** One page per FragmentData: the fragment is built from its class and arguments; the title is the page title. */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<FragmentData> mData;
    private final SparseArray<Fragment> mFragments = new SparseArray<>();

    public BaseFragmentPagerAdapter(FragmentManager fm, List<FragmentData> data) {
        super(fm);
        this.mData = data;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        FragmentData data = mData.get(position);
        try {
            Fragment f = (Fragment) data.clazz.newInstance();
            f.setArguments(data.args);
            return f;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't create " + data.clazz, e);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment f = (Fragment) super.instantiateItem(container, position);
        mFragments.put(position, f);
        return f;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** Names a page's fragment by its title and class, so a new adapter on the same pager reuses a page only for the same title. */
    @Override
    public long getItemId(int position) {
        FragmentData data = mData.get(position);
        return ((long) java.util.Objects.hashCode(data.title) << 32) ^ data.clazz.getName().hashCode();
    }

    /** the page's fragment, or null while it is not created. */
    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).title;
    }

    public static class FragmentData {
        final String title;
        final Class<?> clazz;
        final Bundle args;

        public FragmentData(String title, Class<?> clazz, Bundle args) {
            this.title = title;
            this.clazz = clazz;
            this.args = args;
        }
    }
}
