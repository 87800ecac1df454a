/*
 * Shows function entries as name-and-icon rows and routes each tap by the entry's type. An entry
 * flagged as needing login shows a login prompt when DataManager holds no user. Type 1 posts an
 * EventBus column-switch event, and types 2 to 4 add a list endpoint path under arg2. Types 6 and
 * 8 open the about page or the upgrade check and stop there. Every other type then starts the
 * entry's class, if one is set, with the entry name under arg1.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.event.IBusEvent;
import com.zalderix.carbon_android.mine.bean.FunctionItem;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.carbon_android.utils.CommonUtils;
import com.zalderix.carbon_android.utils.GlideUtil;
import com.zalderix.carbon_android.utils.VersionUtil;
import com.zalderix.common.utils.EventBusHelper;

import java.util.List;

public class MineFunctionAdapter extends RecyclerView.Adapter<MineFunctionAdapter.Holder> {

    private Activity activity;

    private List<FunctionItem> functionItems;

    OnClickItem onClickItem;

    public void setOnClickItem(MineFunctionAdapter.OnClickItem onClick) {
        this.onClickItem = onClick;
    }

    public MineFunctionAdapter(Activity context, List<FunctionItem> data) {
        this.activity = context;
        this.functionItems = data;
    }

    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with a null parent means the RecyclerView's layout params are not applied to
        // the root of the inflated layout.
        View view = View.inflate(parent.getContext(), R.layout.item_mine_function_rv, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // The click listener below captures this item, and it is replaced on every bind, so a
        // recycled row always acts for its current item.
        FunctionItem item = functionItems.get(position);

        holder.text.setText(item.getName());
        GlideUtil.loadImgRes(activity, item.getResImg(), holder.img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs before any routing, so a logged-out tap on a login-only
                // entry does nothing but show the prompt.
                if (item.isLogin() && DataManager.getUser() == null) {
                    CommonUtils.showLoginTip(activity);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("arg1", item.getName());
                // Types with no case here, such as 5 or 7, go straight to the class launch with
                // only arg1 in the bundle.
                switch (item.getType()) {
                    case 1:
                        // After posting this event, type 1 still falls through to the class launch
                        // when getCls is non-null.
                        EventBusHelper.Event event = new EventBusHelper.Event();
                        event.setExtra("关注");
                        EventBusHelper.postEvent(IBusEvent.TYPE_SWITCH_COLUMN, event);
                        break;
                    case 2:
                        bundle.putString("arg2", "api/app/headline/collect/list");
                        break;
                    case 3:
                        bundle.putString("arg2", "api/app/headline/history/list");
                        break;
                    case 4:
                        bundle.putString("arg2", "api/app/headline/like/list");
                        break;
                    // The return skips the class launch for types 6 and 8.
                    case 6:
                        ActivityUtil.setWebJumpAction(activity, Servers.URL_ABOUT_H5, true);
                        return;
                    case 8:
                        VersionUtil.loadUpgradeInfo(activity);
                        return;
                }
                // When getCls is null, the tap's only effect is whatever its case did, such as the
                // type 1 event.
                if (item.getCls() != null)
                    ActivityUtil.toActivity(activity, item.getCls(), bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return functionItems.size();
    }

    public interface OnClickItem {
        void selectIndex(int index);
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView text;
        ImageView img;

        public Holder(@NonNull View itemView) {
            super(itemView);
            this.text = itemView.findViewById(R.id.item_name);
            this.img = itemView.findViewById(R.id.item_img);
        }
    }
}
