/*
 * Binds a list of NewHQData regional groups into item_quotation_view rows. Each row shows an area
 * name and four column headers, plus a nested vertical RecyclerView whose detail rows come from
 * HQDetailAdapter. The row position picks one of four background drawables and a matching header
 * text color, so the styling repeats every four rows. The Activity given to the constructor
 * supplies the colors and drawables, and it is also the context for the nested adapter and layout
 * manager.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.quotation.bean.NewHQData;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.util.ViewHelper2;

import java.util.List;

public class HQAdapter extends QuickRecycleViewAdapter<NewHQData> {

    private Activity activity;

    @Override
    protected void onBindData(Context context, int position, NewHQData item, int itemLayoutId, ViewHelper2 helper) {
        super.onBindData(context, position, item, itemLayoutId, helper);
        LinearLayout content_ll = helper.getView(R.id.hq_content);
        RecyclerView content = helper.getView(R.id.contents);
        // A new nested adapter and layout manager are built on every bind, so a recycled row never
        // keeps the previous item's detail rows. item.getValues() is stored by HQDetailAdapter,
        // which reads the list at its current size.
        HQDetailAdapter detailAdapter = new HQDetailAdapter(activity, item.getValues());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        content.setAdapter(detailAdapter);
        content.setLayoutManager(linearLayoutManager);

        // getHeaders() must hold at least four entries. A shorter list makes get(3) throw
        // IndexOutOfBoundsException during binding.
        helper.setText(R.id.hq_region, item.getAreaName())
                .setText(R.id.title_1, item.getHeaders().get(0))
                .setText(R.id.title_2, item.getHeaders().get(1))
                .setText(R.id.title_3, item.getHeaders().get(2))
                .setText(R.id.title_4, item.getHeaders().get(3));
        // Case 0 keeps this default color, and the other three cases overwrite it. Example:
        // position 6 gives 6 % 4 = 2, which selects shape_hq_item_bg3 and c_0B1642.
        int color = ContextCompat.getColor(activity, R.color.c_053501);
        switch (position % 4) {
            case 0:
                content_ll.setBackground(activity.getDrawable(R.drawable.shape_hq_item_bg1));
                break;
            case 1:
                color = ContextCompat.getColor(activity, R.color.c_422A0B);
                content_ll.setBackground(activity.getDrawable(R.drawable.shape_hq_item_bg2));
                break;
            case 2:
                color = ContextCompat.getColor(activity, R.color.c_0B1642);
                content_ll.setBackground(activity.getDrawable(R.drawable.shape_hq_item_bg3));
                break;
            case 3:
                color = ContextCompat.getColor(activity, R.color.c_420B0B);
                content_ll.setBackground(activity.getDrawable(R.drawable.shape_hq_item_bg4));
                break;
        }
        // All four headers get the one color chosen above, so the header text always matches the
        // row's background variant.
        helper.setTextColor(R.id.title_1, color)
                .setTextColor(R.id.title_2, color)
                .setTextColor(R.id.title_3, color)
                .setTextColor(R.id.title_4, color);

        helper.setRootOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * The base adapter receives the single row layout. activity must be non-null, because
     * onBindData uses it for colors, drawables and the nested list.
     */
    public HQAdapter(Activity activity, List<NewHQData> data) {
        super(R.layout.item_quotation_view, data);
        this.activity = activity;
    }
}
