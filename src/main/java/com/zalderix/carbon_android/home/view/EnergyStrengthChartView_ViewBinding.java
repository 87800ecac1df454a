/*
 * Binds the chart field of an EnergyStrengthChartView to the LineChart with id strength_chart
 * found under a source view, and clears it again on unbind.
 */
package com.zalderix.carbon_android.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;
import com.github.mikephil.charting.charts.LineChart;

public class EnergyStrengthChartView_ViewBinding implements Unbinder {
  private EnergyStrengthChartView target;

  /**
   * Searches under the target itself, for when the chart is already one of its descendants.
   */
  public EnergyStrengthChartView_ViewBinding(EnergyStrengthChartView target) {
    this(target, target);
  }

  public EnergyStrengthChartView_ViewBinding(EnergyStrengthChartView target, View source) {
    this.target = target;

    target.strengthChart = Utils.findRequiredViewAsType(source, R.id.strength_chart, "field 'strengthChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    EnergyStrengthChartView target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.strengthChart = null;
  }
}
