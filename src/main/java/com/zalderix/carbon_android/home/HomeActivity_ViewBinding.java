/*
 * ButterKnife binder for HomeActivity. It looks up the tab host, bottom bar, fragment container
 * and root layout by ID and stores them in the activity's fields. It clears those fields again on
 * unbind, after the base class has bound its own views.
 */
package com.zalderix.carbon_android.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseActivity_ViewBinding;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.view.ChildClickableRelativeLayout;
import com.zalderix.common.ui.TabFragmentHost;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binds against the window's decor view, so every view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing view or a wrong type fails at bind time and names the
    // field.
    target.mTab_host = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTab_host'", TabFragmentHost.class);
    target.vg_bottom = Utils.findRequiredViewAsType(source, R.id.vg_bottom, "field 'vg_bottom'", LinearLayout.class);
    target.vg_container = Utils.findRequiredViewAsType(source, R.id.vg_container, "field 'vg_container'", FrameLayout.class);
    target.root_home = Utils.findRequiredViewAsType(source, R.id.root_home, "field 'root_home'", ChildClickableRelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab_host = null;
    target.vg_bottom = null;
    target.vg_container = null;
    target.root_home = null;

    super.unbind();
  }
}
