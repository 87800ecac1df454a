/*
 * Connects DetailChartActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the activity, then attaches debounced click
 * listeners to the title, date and back views, all forwarding to the activity's onClick. unbind
 * reverses this by clearing the activity's view fields and the three listeners; the target field
 * is both the link to the activity and the sign that the binding is still active.
 */
package com.zalderix.carbon_android.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseActivity_ViewBinding;
import com.zalderix.carbon_android.R;
import com.github.mikephil.charting.charts.LineChart;

public class DetailChartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DetailChartActivity target;

  private View titleCenter;

  private View dateTime;

  /**
   * The back button view.
   */
  private View backImg;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set.
   */
  public DetailChartActivity_ViewBinding(DetailChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws, naming the quoted
   * field in the message.
   */
  public DetailChartActivity_ViewBinding(final DetailChartActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ll_type1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'll_type1'", LinearLayout.class);
    target.ll_type2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'll_type2'", LinearLayout.class);
    target.ll_type3 = Utils.findRequiredViewAsType(source, R.id.ll_type3, "field 'll_type3'", LinearLayout.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    target.rvTab2 = Utils.findRequiredViewAsType(source, R.id.rv_tab2, "field 'rvTab2'", RecyclerView.class);
    target.rvTime2 = Utils.findRequiredViewAsType(source, R.id.rv_time2, "field 'rvTime2'", RecyclerView.class);
    target.rvTab3 = Utils.findRequiredViewAsType(source, R.id.rv_tab3, "field 'rvTab3'", RecyclerView.class);
    target.rvTime3 = Utils.findRequiredViewAsType(source, R.id.rv_time3, "field 'rvTime3'", RecyclerView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.char_line, "field 'lineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.title_center, "field 'titleCenter' and method 'onClick'");
    target.titleCenter = Utils.castView(view, R.id.title_center, "field 'titleCenter'", TextView.class);
    // The view is also kept in this binding so unbind can remove its listener.
    titleCenter = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it has just handled,
    // so a quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_time, "field 'dateTime' and method 'onClick'");
    target.dateTime = Utils.castView(view, R.id.date_time, "field 'dateTime'", TextView.class);
    dateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noData'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The back view has no field in the activity; only its listener is attached, and the view is
    // kept here to clear it later.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailChartActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_type1 = null;
    target.ll_type2 = null;
    target.ll_type3 = null;
    target.rvTab = null;
    target.rvTime = null;
    target.rvTab2 = null;
    target.rvTime2 = null;
    target.rvTab3 = null;
    target.rvTime3 = null;
    target.lineChart = null;
    target.titleCenter = null;
    target.dateTime = null;
    target.noData = null;
    target.scrollView = null;

    // Removing the listeners stops these views from holding the activity through the click
    // handlers, which capture target.
    titleCenter.setOnClickListener(null);
    titleCenter = null;
    dateTime.setOnClickListener(null);
    dateTime = null;
    backImg.setOnClickListener(null);
    backImg = null;

    super.unbind();
  }
}
