/*
 * Supplies AMap with a custom info window for a marker. On each request it copies the marker's
 * title and snippet into fields, inflates custom_marker_view and shows the title centered.
 * getInfoContents returns null, which leaves the whole window to getInfoWindow.
 */
package com.zalderix.carbon_android.common.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.zalderix.carbon_android.R;

/**
 * 提供基础窗体样式
 */

public class InfoWindowAdapter implements AMap.InfoWindowAdapter {
    private String snippet;
    private String agentName;
    private Context mContext;
    private TextView nameTV;


    public InfoWindowAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // initData must run before initView, because initView reads the agentName field that
        // initData sets.
        initData(marker);

        return initView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    private void initData(Marker marker) {
        snippet = marker.getSnippet();
        agentName = marker.getTitle();
    }

    private View initView() {
        // A new view is inflated for every request, so no text carries over from one marker to the
        // next.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.custom_marker_view, null);

        nameTV = view.findViewById(R.id.tvContent);
        nameTV.setText(agentName);
        nameTV.setGravity(Gravity.CENTER);

        return view;
    }
}
