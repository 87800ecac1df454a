/*
 * Lists Region entries as tappable text rows, with the selected region in bold and the rest in
 * normal weight. Selection state lives in each Region's isSelect flag, not in the adapter. A tap
 * only reports its row position through the onClickRegion callback, so the caller must update the
 * flags and refresh the adapter for the bold text to move.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.quotation.bean.Region;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.Holder>{
   private Activity activity;
   /**
    * Optional listener set through setOnClickRegion; while it is null, taps do nothing.
    */
   onClickRegion onClickRegion;

   private List<Region> regions;

   public RegionAdapter(Activity activity,List<Region> regions){
       this.activity = activity;
       this.regions = regions;
   }

    public void setOnClickRegion(RegionAdapter.onClickRegion onClickRegion) {
        this.onClickRegion = onClickRegion;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_company_view,null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        Region region = regions.get(position);
        holder.text.setText(region.getRegion());
        // Both branches set the typeface because holders are recycled, so a row that was once bold
        // must be reset when it binds a region that is not selected.
        if (region.isSelect()){
            holder.text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            holder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (onClickRegion!=null){
                   onClickRegion.selectIndex(position);
               }
            }
        });
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }


    class Holder extends RecyclerView.ViewHolder{
        TextView text;
        public Holder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.name_company);
        }
    }

    /**
     * Callback that receives the adapter position of the tapped row, for example 2 for the third
     * region.
     */
    public interface onClickRegion{
        void selectIndex(int position);
    }
}
