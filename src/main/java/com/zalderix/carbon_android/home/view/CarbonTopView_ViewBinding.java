/*
 * Wires CarbonTopView's two label fields and its click handling to views found under a source
 * view, and undoes all of it in unbind. The one-argument constructor uses the view itself as the
 * source. Both clickable ids route to target.onClick through a debouncing listener, so rapid
 * repeat taps are dropped.
 */
package com.zalderix.carbon_android.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

public class CarbonTopView_ViewBinding implements Unbinder {
  private CarbonTopView target;

  private View viewMoonRange;

  private View viewMoonSelect;

  public CarbonTopView_ViewBinding(CarbonTopView target) {
    this(target, target);
  }

  public CarbonTopView_ViewBinding(final CarbonTopView target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the inflated layout or holds another view
    // type, so the layout must contain all three ids.
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moon_range, "field 'moonRange' and method 'onClick'");
    target.moonRange = Utils.castView(view, R.id.moon_range, "field 'moonRange'", TextView.class);
    viewMoonRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moon_select, "method 'onClick'");
    viewMoonSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarbonTopView target = this.target;
    // A second unbind throws; nulling target first marks the binding as released before anything
    // else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.moonRange = null;

    // The click listeners are removed so the kept views no longer call back into the target.
    viewMoonRange.setOnClickListener(null);
    viewMoonRange = null;
    viewMoonSelect.setOnClickListener(null);
    viewMoonSelect = null;
  }
}
