/*
 * Connects ExampleActivity's annotated fields to views found by id under a root view and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as the root,
 * so every id in the activity layout can be found. Each lookup requires the view to exist and have
 * the declared type, otherwise it throws with the field named in the message. The superclass binds
 * its own fields first and releases them last.
 */
package com.zalderix.carbon_android.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseActivity_ViewBinding;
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
import com.zalderix.common.ui.titlebar.StyledTitleBar;

public class ExampleActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity whose fields were bound; set to null on unbind, which marks the bindings as
     * cleared.
     */
    private ExampleActivity target;

    @UiThread
    public ExampleActivity_ViewBinding(ExampleActivity target) {
        // The decor view is the root of the whole window, so lookups cover the entire layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExampleActivity_ViewBinding(ExampleActivity target, View source) {
        // Base-class fields are bound before this class's own fields.
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view is not a StyledTitleBar; the quoted text names
        // the field in that error.
        target.stb = Utils.findRequiredViewAsType(source, R.id.stb, "field 'stb'", StyledTitleBar.class);
        // Declared as a plain View, so this lookup checks only that the id exists.
        target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CarbonTopView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", SlideUpLayout.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", CustomMapView.class);
        target.ioDistributeChartView = Utils.findRequiredViewAsType(source, R.id.ioDistributeChartView, "field 'ioDistributeChartView'", IODistributeChartView.class);
        target.strengthChart = Utils.findRequiredViewAsType(source, R.id.ioStrengthChartView, "field 'strengthChart'", IOStrengthChartView.class);
        target.propertyChart = Utils.findRequiredViewAsType(source, R.id.ioPieChartView, "field 'propertyChart'", CarbonPropertyChartView.class);
        target.ioDistributionView = Utils.findRequiredViewAsType(source, R.id.ioDistributionView, "field 'ioDistributionView'", IODistributionView.class);
        target.ioEnergyStrengthChartView = Utils.findRequiredViewAsType(source, R.id.ioEnergyStrengthChartView, "field 'ioEnergyStrengthChartView'", EnergyStrengthChartView.class);
        target.energyExpendChartView = Utils.findRequiredViewAsType(source, R.id.ioEnergyChartView, "field 'energyExpendChartView'", EnergyExpendChartView.class);
        target.carbonBalanceChartView = Utils.findRequiredViewAsType(source, R.id.carbonBalanceChartView, "field 'carbonBalanceChartView'", CarbonBalanceChartView.class);
    }

    @Override
    public void unbind() {
        ExampleActivity target = this.target;
        // A second unbind call fails here instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so any later unbind call hits
        // the check above.
        this.target = null;

        target.stb = null;
        target.maskView = null;
        target.scrollView = null;
        target.header = null;
        target.topView = null;
        target.content = null;
        target.mMapView = null;
        target.ioDistributeChartView = null;
        target.strengthChart = null;
        target.propertyChart = null;
        target.ioDistributionView = null;
        target.ioEnergyStrengthChartView = null;
        target.energyExpendChartView = null;
        target.carbonBalanceChartView = null;

        // Base-class fields are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
