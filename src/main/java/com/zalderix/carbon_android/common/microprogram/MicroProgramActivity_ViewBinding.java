/*
 * Looks up the title bar, WebView and error panel by id under a source view, assigns them to the
 * activity's fields, and routes clicks on the reload view to onClickRefresh; unbind reverses all
 * of this.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

public class MicroProgramActivity_ViewBinding implements Unbinder {
    private MicroProgramActivity target;

    private View reloadView;

    public MicroProgramActivity_ViewBinding(MicroProgramActivity target) {
        // Without an explicit source, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MicroProgramActivity_ViewBinding(final MicroProgramActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type throws an exception naming the field.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", TitleBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mVg_error = Utils.findRequiredViewAsType(source, R.id.vg_net_error, "field 'mVg_error'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onClickRefresh'");
        reloadView = view;
        // The debouncing listener drops rapid repeated clicks before they reach onClickRefresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRefresh(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MicroProgramActivity target = this.target;
        // A second unbind call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mWebView = null;
        target.mVg_error = null;

        reloadView.setOnClickListener(null);
        reloadView = null;
    }
}
