/*
 * Lists Region names in a RecyclerView, drawing the selected region in bold and the others in
 * normal weight. Tapping a row only reports its position to the onClickRegion callback. The
 * adapter never changes a region's isSelect flag, so the caller must update the flags and notify
 * the adapter before the bold state moves to another row.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.quotation.bean.Region;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.Holder> {
    private Activity activity;
    private List<Region> regions;
    public CompanyAdapter(Activity activity, List<Region> regions) {
        this.activity = activity;
        this.regions = regions;
    }

    public void setOnClickRegion(CompanyAdapter.onClickRegion onClickRegion) {
       this.onClickRegion = onClickRegion;
    }

    CompanyAdapter.onClickRegion onClickRegion;

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_region_view, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Region region = regions.get(position);
        holder.text.setText(region.getRegion());
        // Both branches set the typeface, so a recycled row never keeps bold text from an earlier
        // region.
        if(region.isSelect()){
            holder.text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            holder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The listener captures the position at bind time and replaces any listener set by an
        // earlier bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnClickRegion has been called.
                if(onClickRegion!=null){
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
        public Holder(View view) {
            super(view);
            text = view.findViewById(R.id.region_text);

        }
    }

    public interface onClickRegion{
        void selectIndex(int index);
    }

}
