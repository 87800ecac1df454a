/*
 * Fills a RecyclerView with plain strings, one text view per row, aligned by a gravity fixed at
 * construction. The first entry is drawn with fake-bold paint, so it reads as a heading above the
 * rows after it.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.R;

import java.util.List;

public class TabChartAdapter extends RecyclerView.Adapter<TabChartAdapter.Holder>{
   private Activity activity;
   onClickRegion onClickRegion;

   private List<String> datas;
   /**
    * Gravity value applied to every row's text view on each bind.
    */
   private int gravity;

   public TabChartAdapter(Activity activity,List<String> list,int gravity){
       this.activity = activity;
       this.datas = list;
       this.gravity = gravity;
   }

    public void setOnClickRegion(TabChartAdapter.onClickRegion onClickRegion) {
        this.onClickRegion = onClickRegion;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_chart_data_view,null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String name = datas.get(position);
        // Only position 0 gets fake-bold paint. The else branch clears it so that a recycled
        // holder that once showed the first entry does not keep bold text.
        if (position ==0){
            holder.text.getPaint().setFakeBoldText(true);
        }else {
            holder.text.getPaint().setFakeBoldText(false);
        }
        holder.text.setText(name);
        holder.text.setGravity(gravity);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class Holder extends RecyclerView.ViewHolder{
        TextView text;
        public Holder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.data_text);
        }
    }

    public interface onClickRegion{
        void selectIndex(int position);
    }
}
