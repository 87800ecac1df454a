/*
 * Shows a list of ChartListData rows, and renders each row as a nested vertical RecyclerView of
 * that row's string values. onBindViewHolder builds a centred TabChartAdapter over the row's
 * strings and a layout manager with vertical scrolling turned off, so the inner list does not
 * scroll and scrolling is left to the outer list. Each Holder adds a thin divider once, when its
 * view is created.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.home.bean.ChartListData;
import com.zalderix.carbon_android.utils.RecycleViewDivider;
import com.heaven7.core.util.DimenUtil;

import java.util.List;

public class ChartDataAdapter extends RecyclerView.Adapter<ChartDataAdapter.Holder> {

    private Activity activity;
    private List<ChartListData> datas;

    public ChartDataAdapter(Activity activity, List<ChartListData> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_chart_detail_tab, null);
        return new Holder(inflate);

    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        List<String> texts = datas.get(i).getDatas();
        // A new inner adapter and layout manager are built on every bind, so a recycled row shows
        // only the strings of its new position.
        TabChartAdapter tabChartAdapter = new TabChartAdapter(activity,texts,Gravity.CENTER);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.rv.setAdapter(tabChartAdapter);
        holder.rv.setLayoutManager(layoutManager);
        tabChartAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        RecyclerView rv;
        public Holder(View view) {
            super(view);
            rv = view.findViewById(R.id.chart_data_rv);
            // The divider is added in the constructor rather than in onBindViewHolder, so a
            // recycled row keeps one divider instead of gaining another on every bind; it is 0.5dp
            // high and is also drawn below the last item.
            RecycleViewDivider p = new RecycleViewDivider(
                    activity, LinearLayoutManager.VERTICAL, DimenUtil.dip2px(activity,0.5f),
                    ContextCompat.getColor(activity, R.color.c_E9E9E9));
            p.setShowBottom(true);
            rv.addItemDecoration(p);
        }
    }
}
