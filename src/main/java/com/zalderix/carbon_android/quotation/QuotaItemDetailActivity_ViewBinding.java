/*
 * Connects QuotaItemDetailActivity's three view fields to views found by id, and clears them again
 * on unbind.
 */
package com.zalderix.carbon_android.quotation;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseActivity_ViewBinding;
import com.zalderix.carbon_android.R;

public class QuotaItemDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuotaItemDetailActivity target;

  @UiThread
  public QuotaItemDetailActivity_ViewBinding(QuotaItemDetailActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotaItemDetailActivity_ViewBinding(QuotaItemDetailActivity target, View source) {
    // The base binding handles the base activity's fields before this class fills its own.
    super(target, source);

    this.target = target;

    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.quotaDrawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'quotaDrawerView'", QuotaDrawerView.class);
    target.drawRoot = Utils.findRequiredViewAsType(source, R.id.draw_root, "field 'drawRoot'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    QuotaItemDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFrame = null;
    target.quotaDrawerView = null;
    target.drawRoot = null;

    // Own fields are cleared first, then the base class clears its fields.
    super.unbind();
  }
}
