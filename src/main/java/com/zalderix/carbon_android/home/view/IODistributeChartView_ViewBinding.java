/*
 * Connects the seven annotated fields of an IODistributeChartView to their views, looked up by id
 * under a source view, and nulls them all on unbind. ButterKnife.bind(this, view) in the view's
 * init reaches the two-argument constructor with the inflated layout as the source.
 */
package com.zalderix.carbon_android.home.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;
import com.github.mikephil.charting.charts.BarChart;

public class IODistributeChartView_ViewBinding implements Unbinder {
  private IODistributeChartView target;

  /**
   * Searches under the target itself, for when the views are already its own descendants.
   */
  public IODistributeChartView_ViewBinding(IODistributeChartView target) {
    this(target, target);
  }

  public IODistributeChartView_ViewBinding(IODistributeChartView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all seven ids.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.barChartSingle = Utils.findRequiredViewAsType(source, R.id.bar_chart_single, "field 'barChartSingle'", BarChart.class);
    target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'typeRg'", RadioGroup.class);
    target.overviewBtn = Utils.findRequiredViewAsType(source, R.id.overview_btn, "field 'overviewBtn'", RadioButton.class);
    target.borderBtn = Utils.findRequiredViewAsType(source, R.id.border_btn, "field 'borderBtn'", RadioButton.class);
    target.ioTypeBtn = Utils.findRequiredViewAsType(source, R.id.io_type_btn, "field 'ioTypeBtn'", RadioButton.class);
    target.processBtn = Utils.findRequiredViewAsType(source, R.id.process_btn, "field 'processBtn'", RadioButton.class);
  }

  @Override
  public void unbind() {
    IODistributeChartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind hits the exception rather than
    // clearing twice.
    this.target = null;

    // After unbind every bound field is null, so the view's methods that use them would throw
    // NullPointerException.
    target.barChart = null;
    target.barChartSingle = null;
    target.typeRg = null;
    target.overviewBtn = null;
    target.borderBtn = null;
    target.ioTypeBtn = null;
    target.processBtn = null;
  }
}
