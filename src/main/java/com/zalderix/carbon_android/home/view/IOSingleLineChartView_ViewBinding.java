/*
 * Assigns IOSingleLineChartView's ioChart field from the view with id io_chart found inside a
 * source view, and clears that field on unbind. The one-argument constructor searches the target
 * view itself. Unbinding can happen only once; a second call throws IllegalStateException.
 */
package com.zalderix.carbon_android.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;
import com.github.mikephil.charting.charts.LineChart;

public class IOSingleLineChartView_ViewBinding implements Unbinder {
  private IOSingleLineChartView target;

  public IOSingleLineChartView_ViewBinding(IOSingleLineChartView target) {
    this(target, target);
  }

  public IOSingleLineChartView_ViewBinding(IOSingleLineChartView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if io_chart is missing or is not a LineChart, instead
    // of leaving the field null.
    target.ioChart = Utils.findRequiredViewAsType(source, R.id.io_chart, "field 'ioChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    IOSingleLineChartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ioChart = null;
  }
}
