/*
 * Default detail fragment, used for any type other than "1": the same title bar setup as
 * QuotaItemDetailFragment, but with the ac_ccer_item_detail_info layout. Its menu item opens the
 * drawer of the hosting QuotaItemDetailActivity.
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

public class QuotaItemDetailFragment2 extends BaseFragment {

    @BindView(R.id.stb)
    StyledTitleBar stb;

    StyledTitleBarHelper sHelper;

    @Override
    public int getLayoutId() {
        return R.layout.ac_ccer_item_detail_info;
    }


    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        sHelper = new StyledTitleBarHelper(getActivity(), stb);
        // Adds the back action to the title bar.
        sHelper.setupForBack();

        stb.getMenuBinder().setMenus(getContext(), Items.TYPE_MENU);
        // Fetches the menu item that setMenus just created. It must be an ImageItem for this
        // assignment to succeed.
        SimpleViewBinder.ImageItem item = stb.getItemByType(Items.TYPE_MENU);
        item.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The host must be QuotaItemDetailActivity for this cast to succeed. getActivity
                // gives null when the fragment is detached, and the click is then ignored.
                QuotaItemDetailActivity activity = (QuotaItemDetailActivity) getActivity();
                if (activity != null)
                    activity.openDrawer();
            }
        });
        // Called once the listener is in place.
        item.bind(getContext());
    }

}
