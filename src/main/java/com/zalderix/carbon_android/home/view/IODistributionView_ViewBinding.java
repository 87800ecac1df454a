/*
 * Connects IODistributionView's fields and its onClick method to views found by id in a source
 * view, and detaches them again on unbind. The two-argument constructor, which
 * ButterKnife.bind(target, source) invokes, looks up each id, assigns the typed view to the
 * matching target field, and wires four ids to target.onClick through debouncing listeners. It
 * keeps the clickable views in its own fields, so that unbind can remove their listeners after
 * clearing the target's fields; unbind may run only once.
 */
package com.zalderix.carbon_android.home.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

public class IODistributionView_ViewBinding implements Unbinder {
  private IODistributionView target;

  private View viewChartPerform;

  private View viewChartNoPerform;

  private View viewLlCcer;

  private View viewLlQuota;

  public IODistributionView_ViewBinding(IODistributionView target) {
    // With no separate source, the target itself is searched, which works only when the bound
    // views are already its descendants.
    this(target, target);
  }

  public IODistributionView_ViewBinding(final IODistributionView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so the layout must contain every one of these ids.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.scrollView2 = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'scrollView2'", HorizontalScrollView.class);
    target.numIoYearly = Utils.findRequiredViewAsType(source, R.id.num_io_yearly, "field 'numIoYearly'", TextView.class);
    target.disparityIoYearly = Utils.findRequiredViewAsType(source, R.id.disparity_io_yearly, "field 'disparityIoYearly'", TextView.class);
    target.numCcerUsed = Utils.findRequiredViewAsType(source, R.id.num_ccer_used, "field 'numCcerUsed'", TextView.class);
    target.proportionReplacement = Utils.findRequiredViewAsType(source, R.id.proportion_replacement, "field 'proportionReplacement'", TextView.class);
    target.numQuota = Utils.findRequiredViewAsType(source, R.id.num_quota, "field 'numQuota'", TextView.class);
    target.usedQuota = Utils.findRequiredViewAsType(source, R.id.used_quota, "field 'usedQuota'", TextView.class);
    target.ratioIo = Utils.findRequiredViewAsType(source, R.id.ratio_io_yearly, "field 'ratioIo'", TextView.class);
    target.ratioUsed = Utils.findRequiredViewAsType(source, R.id.ratio_used, "field 'ratioUsed'", TextView.class);
    target.ratioQuota = Utils.findRequiredViewAsType(source, R.id.ratio_quota, "field 'ratioQuota'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View, then cast,
    // and is remembered here so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.chart_perform, "field 'chartPerform' and method 'onClick'");
    target.chartPerform = Utils.castView(view, R.id.chart_perform, "field 'chartPerform'", RelativeLayout.class);
    viewChartPerform = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_no_perform, "field 'chartNoPerform' and method 'onClick'");
    target.chartNoPerform = Utils.castView(view, R.id.chart_no_perform, "field 'chartNoPerform'", RelativeLayout.class);
    viewChartNoPerform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chartNoDataPerform = Utils.findRequiredViewAsType(source, R.id.chart_no_data_perform, "field 'chartNoDataPerform'", RelativeLayout.class);
    target.numText = Utils.findRequiredViewAsType(source, R.id.num_text, "field 'numText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.quotaText = Utils.findRequiredViewAsType(source, R.id.quota_text, "field 'quotaText'", TextView.class);
    target.ccerText = Utils.findRequiredViewAsType(source, R.id.ccer_text, "field 'ccerText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.title_ccer_used = Utils.findRequiredViewAsType(source, R.id.title_ccer_used, "field 'title_ccer_used'", TextView.class);
    target.quota_io_yearly = Utils.findRequiredViewAsType(source, R.id.quota_io_yearly, "field 'quota_io_yearly'", TextView.class);
    // ll_ccer and ll_quota have no field on the target; they are held here only so their listeners
    // can be cleared.
    view = Utils.findRequiredView(source, R.id.ll_ccer, "method 'onClick'");
    viewLlCcer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quota, "method 'onClick'");
    viewLlQuota = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IODistributionView target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.scrollView2 = null;
    target.numIoYearly = null;
    target.disparityIoYearly = null;
    target.numCcerUsed = null;
    target.proportionReplacement = null;
    target.numQuota = null;
    target.usedQuota = null;
    target.ratioIo = null;
    target.ratioUsed = null;
    target.ratioQuota = null;
    target.chartPerform = null;
    target.chartNoPerform = null;
    target.chartNoDataPerform = null;
    target.numText = null;
    target.timeText = null;
    target.quotaText = null;
    target.ccerText = null;
    target.contentText = null;
    target.title_ccer_used = null;
    target.quota_io_yearly = null;

    // Removing the listeners drops the anonymous classes that still reference target.
    viewChartPerform.setOnClickListener(null);
    viewChartPerform = null;
    viewChartNoPerform.setOnClickListener(null);
    viewChartNoPerform = null;
    viewLlCcer.setOnClickListener(null);
    viewLlCcer = null;
    viewLlQuota.setOnClickListener(null);
    viewLlQuota = null;
  }
}
