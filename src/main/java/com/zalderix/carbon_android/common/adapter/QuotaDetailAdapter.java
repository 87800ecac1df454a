/*
 * Shows a list of TradeData records in a RecyclerView, one row per record, with the deal type,
 * trade date, deal number and remaining number. onCreateViewHolder inflates a row, and Holder
 * looks up its four text views once. onBindViewHolder then fills those views from the record at
 * the given position. The adapter holds the list it was given, so changes to that list appear only
 * after the caller notifies the adapter.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.home.bean.TradeData;
import com.zalderix.common.utils.DateUtil;

import java.util.List;

public class QuotaDetailAdapter extends RecyclerView.Adapter<QuotaDetailAdapter.Holder> {

    private Activity activity;
    private List<TradeData> mDatas;

    public QuotaDetailAdapter(Activity activity,List<TradeData> list) {
        this.activity = activity;
        this.mDatas = list;
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_canbon_detail_list_content, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TradeData tradeData = mDatas.get(position);
        holder.deal_type.setText(tradeData.getDealType());
        // The trade date is formatted with DateUtil's year-month-day pattern before display.
        holder.deal_time.setText(DateUtil.getStringByFormat(tradeData.getTradeDate(),DateUtil.dateFormatYMD));
        // The numbers go through String.valueOf because setText with an int argument would be read
        // as a string resource id.
        holder.num_text.setText(String.valueOf(tradeData.getDealNum()));
        holder.remain_text.setText(String.valueOf(tradeData.getRemainNum()));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        TextView deal_type;
        TextView deal_time;
        TextView num_text;
        TextView remain_text;

        public Holder(@NonNull View itemView) {
            super(itemView);
            deal_type = itemView.findViewById(R.id.deal_type);
            deal_time = itemView.findViewById(R.id.deal_time);
            num_text = itemView.findViewById(R.id.num_text);
            remain_text = itemView.findViewById(R.id.remain_text);
        }
    }
}
