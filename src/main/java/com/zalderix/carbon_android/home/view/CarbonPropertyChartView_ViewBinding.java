/*
 * Assigns CarbonPropertyChartView's propertyChart from the source view, throwing if no PieChart
 * with that id is found, and nulls it again on unbind. A second unbind throws because target is
 * cleared on the first call.
 */
package com.zalderix.carbon_android.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;
import com.github.mikephil.charting.charts.PieChart;

public class CarbonPropertyChartView_ViewBinding implements Unbinder {
  private CarbonPropertyChartView target;

  public CarbonPropertyChartView_ViewBinding(CarbonPropertyChartView target) {
    this(target, target);
  }

  public CarbonPropertyChartView_ViewBinding(CarbonPropertyChartView target, View source) {
    this.target = target;

    target.propertyChart = Utils.findRequiredViewAsType(source, R.id.property_chart, "field 'propertyChart'", PieChart.class);
  }

  @Override
  public void unbind() {
    CarbonPropertyChartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.propertyChart = null;
  }
}
