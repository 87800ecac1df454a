/*
 * Assigns CarbonBalanceChartView's chart and icon fields from views found under a source view and
 * forwards icon taps to its onClick. The one-argument constructor searches the target itself,
 * while ButterKnife.bind(this, view) searches the inflated layout. unbind undoes every assignment
 * and detaches the click listener.
 */
package com.zalderix.carbon_android.home.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;
import com.github.mikephil.charting.charts.BarChart;

public class CarbonBalanceChartView_ViewBinding implements Unbinder {
  private CarbonBalanceChartView target;

  private View viewTipImg;

  public CarbonBalanceChartView_ViewBinding(CarbonBalanceChartView target) {
    this(target, target);
  }

  public CarbonBalanceChartView_ViewBinding(final CarbonBalanceChartView target, View source) {
    this.target = target;

    View view;
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.barChartSingle = Utils.findRequiredViewAsType(source, R.id.bar_chart_single, "field 'barChartSingle'", BarChart.class);
    // The description strings only appear in the exception thrown when a required view is missing
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tip_img, "field 'tipImg' and method 'onClick'");
    target.tipImg = Utils.castView(view, R.id.tip_img, "field 'tipImg'", ImageView.class);
    viewTipImg = view;
    // The debouncing listener ignores taps that arrive before its posted re-enable runs, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CarbonBalanceChartView target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.barChartSingle = null;
    target.tipImg = null;

    viewTipImg.setOnClickListener(null);
    viewTipImg = null;
  }
}
