/*
 * Binds a CarbonFragment's views from its inflated root into the fragment's fields, including the
 * chart views, the slide-up panel container and the map. The constructor must receive the root
 * view as source. unbind nulls every field so the fragment no longer holds the views, and works
 * only once.
 */
package com.zalderix.carbon_android.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.view.CustomMapView;
import com.zalderix.carbon_android.common.view.CustomScrollView;
import com.zalderix.carbon_android.common.view.SlideUpLayout;
import com.zalderix.carbon_android.home.view.CarbonBalanceChartView;
import com.zalderix.carbon_android.home.view.CarbonPropertyChartView;
import com.zalderix.carbon_android.home.view.CarbonTopView;
import com.zalderix.carbon_android.home.view.EnergyExpendChartView;
import com.zalderix.carbon_android.home.view.EnergyStrengthChartView;
import com.zalderix.carbon_android.home.view.IODistributeChartView;
import com.zalderix.carbon_android.home.view.IODistributionView;
import com.zalderix.carbon_android.home.view.IOStrengthChartView;

public class CarbonFragment_ViewBinding implements Unbinder {
  private CarbonFragment target;

  public CarbonFragment_ViewBinding(CarbonFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to be present in source with the stated type. A missing or
    // mistyped view fails here, during binding, rather than later on first use.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    // maskView is bound as a plain View, so no type check is made.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    // Id and field names differ here: ioEnergyChartView fills energyExpendChartView. Renaming
    // either side means updating this line.
    target.energyExpendChartView = Utils.findRequiredViewAsType(source, R.id.ioEnergyChartView, "field 'energyExpendChartView'", EnergyExpendChartView.class);
    target.ioDistributeChartView = Utils.findRequiredViewAsType(source, R.id.ioDistributeChartView, "field 'ioDistributeChartView'", IODistributeChartView.class);
    target.carbonBalanceChartView = Utils.findRequiredViewAsType(source, R.id.carbonBalanceChartView, "field 'carbonBalanceChartView'", CarbonBalanceChartView.class);
    target.ioDistributionView = Utils.findRequiredViewAsType(source, R.id.ioDistributionView, "field 'ioDistributionView'", IODistributionView.class);
    // Id ioStrengthChartView fills field strengthChart.
    target.strengthChart = Utils.findRequiredViewAsType(source, R.id.ioStrengthChartView, "field 'strengthChart'", IOStrengthChartView.class);
    target.ioEnergyStrengthChartView = Utils.findRequiredViewAsType(source, R.id.ioEnergyStrengthChartView, "field 'ioEnergyStrengthChartView'", EnergyStrengthChartView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CarbonTopView.class);
    // Id ioPieChartView fills field propertyChart.
    target.propertyChart = Utils.findRequiredViewAsType(source, R.id.ioPieChartView, "field 'propertyChart'", CarbonPropertyChartView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", SlideUpLayout.class);
    // Id map fills field mMapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", CustomMapView.class);
  }

  @Override
  public void unbind() {
    CarbonFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A binding added above needs a matching
    // line here.
    target.scrollView = null;
    target.header = null;
    target.maskView = null;
    target.energyExpendChartView = null;
    target.ioDistributeChartView = null;
    target.carbonBalanceChartView = null;
    target.ioDistributionView = null;
    target.strengthChart = null;
    target.ioEnergyStrengthChartView = null;
    target.topView = null;
    target.propertyChart = null;
    target.content = null;
    target.mMapView = null;
  }
}
