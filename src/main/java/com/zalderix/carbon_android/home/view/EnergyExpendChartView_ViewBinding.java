/*
 * Assigns EnergyExpendChartView's seven bound fields from views found under a source view, and
 * clears them in unbind. The one-argument constructor searches the view itself. No listeners are
 * attached here; the radio group's listener is set in the view's own init.
 */
package com.zalderix.carbon_android.home.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

public class EnergyExpendChartView_ViewBinding implements Unbinder {
  private EnergyExpendChartView target;

  public EnergyExpendChartView_ViewBinding(EnergyExpendChartView target) {
    this(target, target);
  }

  public EnergyExpendChartView_ViewBinding(EnergyExpendChartView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or holds another view type, so the inflated layout
    // must contain all seven, the hidden third tab included.
    target.energyChart = Utils.findRequiredViewAsType(source, R.id.energy_chart, "field 'energyChart'", HorizontalBarChart.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.overview_btn, "field 'tab1'", RadioButton.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.border_btn, "field 'tab2'", RadioButton.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.io_type_btn, "field 'tab3'", RadioButton.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.process_btn, "field 'tab4'", RadioButton.class);
    target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'typeRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    EnergyExpendChartView target = this.target;
    // Calling unbind twice throws; nulling target first marks the binding as released before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.energyChart = null;
    target.title = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.typeRg = null;
  }
}
