/*
 * Shows a detail screen inside a drawer layout, choosing one of two detail fragments from the
 * "arg1" extra of the launching intent. The base activity is expected to call
 * handleIntentParameter before onInitialize, so type is already set when initChangeFragment uses
 * it. Either fragment's menu button calls openDrawer, and the drawer listener tells the drawer
 * view whether it is open.
 */
package com.zalderix.carbon_android.quotation;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.R;
import com.heaven7.core.util.AppUtils;

public class QuotaItemDetailActivity extends BaseActivity {
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";

    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    @BindView(R.id.drawer_view)
    QuotaDrawerView quotaDrawerView;
    @BindView(R.id.draw_root)
    DrawerLayout drawRoot;

    QuotaItemDetailFragment quotaItemDetailFragment;
    QuotaItemDetailFragment2 quotaItemDetailFragment2;

    /**
     * Raw "arg1" value from the intent extras; stays null when the intent carries no extras.
     */
    private String type;


    @Override
    public void handleIntentParameter(Context context) {
        super.handleIntentParameter(context);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString gives null when the bundle has no "arg1" entry, which later selects the
            // second fragment.
            type = bundle.getString("arg1");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_quota_drawer_view;
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        // Hands the drawer layout to the drawer view.
        quotaDrawerView.setDrawRoot(drawRoot);
        // Keeps the drawer view's slide flag equal to the drawer's state: true once fully opened,
        // false once fully closed.
        drawRoot.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                super.onDrawerOpened(drawerView);
                quotaDrawerView.setSlide(true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                super.onDrawerClosed(drawerView);
                quotaDrawerView.setSlide(false);
            }
        });

        initChangeFragment(type);
    }

    private void initChangeFragment(String type) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // A switch on a null String throws NullPointerException, so String.valueOf turns a missing
        // type into the text "null", which reaches the default branch.
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only "1" selects QuotaItemDetailFragment. TYPE_2 and every other value, or none, fall
        // through to QuotaItemDetailFragment2.
        switch (String.valueOf(type)) {
            case TYPE_1:
                // Only the field of the chosen fragment is set; the other stays null.
                transaction.replace(R.id.content_frame, quotaItemDetailFragment = new QuotaItemDetailFragment());
                break;
            default:
                transaction.replace(R.id.content_frame, quotaItemDetailFragment2 = new QuotaItemDetailFragment2());
                break;
        }
        transaction.commit();
    }

    /**
     * Called from both detail fragments' menu items; opens the drawer attached at the left edge.
     */
    public void openDrawer() {
        drawRoot.openDrawer(Gravity.LEFT);
    }
}
