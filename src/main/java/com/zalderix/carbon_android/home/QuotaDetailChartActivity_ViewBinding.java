/*
 * Binds the activity's title bar, pull-to-refresh list and sticky tab head by id after the base
 * activity binding has run, and clears those three fields on unbind before handing over to
 * super.unbind. unbind throws if the target was already cleared, so each binding can be released
 * only once.
 */
package com.zalderix.carbon_android.home;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseActivity_ViewBinding;
import com.zalderix.carbon_android.R;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

public class QuotaDetailChartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuotaDetailChartActivity target;

  public QuotaDetailChartActivity_ViewBinding(QuotaDetailChartActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuotaDetailChartActivity_ViewBinding(QuotaDetailChartActivity target, View source) {
    // The superclass binds first, so its own fields are set before these three.
    super(target, source);

    this.target = target;

    target.stb = Utils.findRequiredViewAsType(source, R.id.stb, "field 'stb'", StyledTitleBar.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.tabHead = Utils.findRequiredViewAsType(source, R.id.head_tab, "field 'tabHead'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    QuotaDetailChartActivity target = this.target;
    // The target is nulled on the first unbind, so a repeated call fails here before super.unbind
    // runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stb = null;
    target.mPullToRefresh = null;
    target.tabHead = null;

    super.unbind();
  }
}
