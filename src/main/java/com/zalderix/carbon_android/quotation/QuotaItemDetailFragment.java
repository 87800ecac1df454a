/*
 * Detail fragment for type "1": sets up a styled title bar with a back action and a single menu
 * item. Tapping that item opens the drawer of the hosting QuotaItemDetailActivity.
 */
package com.zalderix.carbon_android.quotation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.zalderix.carbon_android.BaseFragment;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.event.OnMultiClickListener;
import com.zalderix.common.ui.titlebar.Items;
import com.zalderix.common.ui.titlebar.SimpleViewBinder;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.zalderix.common.utils.StyledTitleBarHelper;

public class QuotaItemDetailFragment extends BaseFragment {

    @BindView(R.id.stb)
    StyledTitleBar stb;

    StyledTitleBarHelper sHelper;

    @Override
    public int getLayoutId() {
        return R.layout.ac_quota_item_detail_info;
    }


    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        sHelper = new StyledTitleBarHelper(getActivity(), stb);
        // Gives the title bar its back action through the helper.
        sHelper.setupForBack();

        stb.getMenuBinder().setMenus(getContext(), Items.TYPE_MENU);
        // The type passed here must equal the one set above. The item must also be an
        // ImageItem, or this assignment throws.
        SimpleViewBinder.ImageItem item = stb.getItemByType(Items.TYPE_MENU);
        item.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Assumes the host is QuotaItemDetailActivity, or the cast throws; getActivity is
                // null once the fragment is detached, so the null check skips the call then.
                QuotaItemDetailActivity activity = (QuotaItemDetailActivity) getActivity();
                if (activity != null)
                    activity.openDrawer();
            }
        });
        // Runs only after the click listener has been attached.
        item.bind(getContext());
    }


}
