/*
 * Fills QuotaDrawerView's tab strip and pager fields by finding their ids in a source view, and
 * clears both fields on unbind.
 */
package com.zalderix.carbon_android.quotation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

import org.heaven7.core.view.SlidingTabLayout;

public class QuotaDrawerView_ViewBinding implements Unbinder {
    private QuotaDrawerView target;

    public QuotaDrawerView_ViewBinding(QuotaDrawerView target) {
        // With a single argument, the target view itself is searched.
        this(target, target);
    }

    public QuotaDrawerView_ViewBinding(QuotaDrawerView target, View source) {
        this.target = target;

        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        QuotaDrawerView target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mVp = null;
    }
}
