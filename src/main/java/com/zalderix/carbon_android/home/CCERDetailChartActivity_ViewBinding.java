/*
 * Binds CCERDetailChartActivity's title bar, pull-to-refresh layout and header tab by id into its
 * fields. unbind nulls these fields, then lets the base binding clear its own state.
 */
package com.zalderix.carbon_android.home;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseActivity_ViewBinding;
import com.zalderix.carbon_android.R;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

public class CCERDetailChartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CCERDetailChartActivity target;

  /**
   * Searches the whole window's decor view for the ids.
   */
  public CCERDetailChartActivity_ViewBinding(CCERDetailChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCERDetailChartActivity_ViewBinding(CCERDetailChartActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails when the id is missing or the view has another type; the quoted text names
    // the field in the error.
    target.stb = Utils.findRequiredViewAsType(source, R.id.stb, "field 'stb'", StyledTitleBar.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.tabHead = Utils.findRequiredViewAsType(source, R.id.head_tab, "field 'tabHead'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CCERDetailChartActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stb = null;
    target.mPullToRefresh = null;
    target.tabHead = null;

    super.unbind();
  }
}
