/*
 * Assigns QuotationFragment2's tab strip and pager fields from the slidingTab and vp views, and
 * nulls both on unbind, which throws if called a second time.
 */
package com.zalderix.carbon_android.quotation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

import org.heaven7.core.view.SlidingTabLayout;

public class QuotationFragment2_ViewBinding implements Unbinder {
  private QuotationFragment2 target;

  @UiThread
  public QuotationFragment2_ViewBinding(QuotationFragment2 target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mVp = null;
  }
}
