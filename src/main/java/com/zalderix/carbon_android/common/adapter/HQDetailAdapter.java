/*
 * Shows a list of rows, each row a list of strings, as item_hq_child_view entries. The four
 * TextViews receive the row's first four cells in order. The adapter keeps the list reference it
 * was constructed with, so the item count follows that list's current size.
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

public class HQDetailAdapter extends RecyclerView.Adapter<HQDetailAdapter.Holder> {

    private Activity activity;
    private List<List<String>> hqdetail;

    onClickRegion onClickRegion;

    public void setOnClickRegion(HQDetailAdapter.onClickRegion onClick) {
        this.onClickRegion = onClick;
    }

    public HQDetailAdapter(Activity context, List<List<String>> data) {
        this.activity = context;
        this.hqdetail = data;
    }

    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with a null parent means the RecyclerView's layout params are not applied to
        // the root of the inflated layout.
        View view = View.inflate(parent.getContext(), R.layout.item_hq_child_view, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Each inner list needs at least four entries. Fewer entries make get(3) throw
        // IndexOutOfBoundsException.
        holder.text1.setText(hqdetail.get(position).get(0));
        holder.text2.setText(hqdetail.get(position).get(1));
        holder.text3.setText(hqdetail.get(position).get(2));
        holder.text4.setText(hqdetail.get(position).get(3));
    }

    @Override
    public int getItemCount() {
        return hqdetail.size();
    }

    public interface onClickRegion {
        void selectIndex(int index);
    }

    class Holder extends RecyclerView.ViewHolder {

        /**
         * The four TextViews are looked up once per holder, so binding only calls setText.
         */
        TextView text1, text2, text3, text4;

        public Holder(@NonNull View itemView) {
            super(itemView);
            this.text1 = itemView.findViewById(R.id.content_1);
            this.text2 = itemView.findViewById(R.id.content_2);
            this.text3 = itemView.findViewById(R.id.content_3);
            this.text4 = itemView.findViewById(R.id.content_4);
        }
    }
}
