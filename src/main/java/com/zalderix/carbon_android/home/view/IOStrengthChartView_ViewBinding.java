/*
 * Connects IOStrengthChartView's chart, radio group and four radio buttons to views found by id
 * inside a source view, and nulls them all again on unbind. Each lookup checks both that the view
 * exists and that it has the field's type. Unbinding can happen only once, because the target
 * reference is cleared as it runs.
 */
package com.zalderix.carbon_android.home.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;
import com.github.mikephil.charting.charts.LineChart;

public class IOStrengthChartView_ViewBinding implements Unbinder {
  private IOStrengthChartView target;

  public IOStrengthChartView_ViewBinding(IOStrengthChartView target) {
    this(target, target);
  }

  /**
   * Any missing id or wrong view type fails here, so the target never ends up with some fields
   * bound and others null.
   */
  public IOStrengthChartView_ViewBinding(IOStrengthChartView target, View source) {
    this.target = target;

    target.strengthChart = Utils.findRequiredViewAsType(source, R.id.strength_chart, "field 'strengthChart'", LineChart.class);
    target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'typeRg'", RadioGroup.class);
    target.overviewBtn = Utils.findRequiredViewAsType(source, R.id.overview_btn, "field 'overviewBtn'", RadioButton.class);
    target.borderBtn = Utils.findRequiredViewAsType(source, R.id.border_btn, "field 'borderBtn'", RadioButton.class);
    target.ioTypeBtn = Utils.findRequiredViewAsType(source, R.id.io_type_btn, "field 'ioTypeBtn'", RadioButton.class);
    target.processBtn = Utils.findRequiredViewAsType(source, R.id.process_btn, "field 'processBtn'", RadioButton.class);
  }

  @Override
  public void unbind() {
    IOStrengthChartView target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the bound views.
    target.strengthChart = null;
    target.typeRg = null;
    target.overviewBtn = null;
    target.borderBtn = null;
    target.ioTypeBtn = null;
    target.processBtn = null;
  }
}
