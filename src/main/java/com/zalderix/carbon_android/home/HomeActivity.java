/*
 * Hosts the app's four bottom tabs: a headline tab, two web tabs and a personal tab, each built
 * from a TabItem list that is chosen by whether the logged-in user is an office user. initTab
 * builds the tab views and their fragments. It runs again on logout, clearing and rebuilding every
 * tab. The tab click listener, the tab change listener and the bus events reach into the headline
 * tab's HomeTabFragment to refresh, scroll or switch its columns. Startup also shows a privacy
 * dialog until the user agrees, and fetches a dictionary into DataManager.
 */
package com.zalderix.carbon_android.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.BaseFragment;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.dialog.AgreeTipDialog;
import com.zalderix.carbon_android.common.dialog.DialogParameter;
import com.zalderix.carbon_android.common.event.IBusEvent;
import com.zalderix.carbon_android.common.event.OnMultiClickListener;
import com.zalderix.carbon_android.common.view.ChildClickableRelativeLayout;
import com.zalderix.carbon_android.common.webview.WebViewFragment;
import com.zalderix.carbon_android.mine.NewMineTabFragment;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.TabItem;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.ui.TabFragmentHost;
import com.zalderix.common.utils.EventBusHelper;
import com.google.gson.reflect.TypeToken;
import com.heaven7.core.util.AppUtils;
import com.heaven7.core.util.BundleHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {
    /**
     * Intent extra giving the index of the tab to open; initTab falls back to 0 when it is absent.
     */
    private static final String EXT_POSITION = "position";

    @BindView(android.R.id.tabhost)
    TabFragmentHost mTab_host;
    @BindView(R.id.vg_bottom)
    LinearLayout vg_bottom;
    @BindView(R.id.vg_container)
    FrameLayout vg_container;
    @BindView(R.id.root_home)
    ChildClickableRelativeLayout root_home;

    private List<TabItem> mTabItems = new ArrayList<>(Arrays.asList(TabItem.of("头条", R.drawable.tab_hot_message, HomeTabFragment.class),
            TabItem.of("和碳", R.drawable.tab_carbon, CarbonFragment.class),
            TabItem.of("云服务", R.drawable.tab_cloud, WebViewFragment.class),
            TabItem.of("我的", R.drawable.tab_mine, NewMineTabFragment.class)));
    /** The office list above, kept so that a rebuild for an office user picks it again. */
    private final List<TabItem> mOfficeTabItems = mTabItems;
    /**
     * Used when no user is logged in or the user is not an office user; its second tab is a
     * WebViewFragment rather than CarbonFragment.
     */
    private final List<TabItem> mNonOfficeTabItems = new ArrayList<>(Arrays.asList(TabItem.of("头条", R.drawable.tab_hot_message, HomeTabFragment.class),
            TabItem.of("和碳", R.drawable.tab_carbon, WebViewFragment.class),
            TabItem.of("云服务", R.drawable.tab_cloud, WebViewFragment.class),
            TabItem.of("我的", R.drawable.tab_mine, NewMineTabFragment.class)));
    /**
     * Static and shared with HomeTabFragment. It is true while the first tab shows its alternate
     * image (iv2) instead of its icon and label; setTabOneImg is its only writer in this class.
     */
    public static boolean SHOW_IMG2 = false;
    private String mLastTag;
    /**
     * Each tab view carries its label text as its tag, and that tag is also the fragment tag. A
     * click refreshes the fragment found under that tag if it exists. The tab is switched and
     * video paused only when the clicked tab is not already current, so clicking the current tab
     * just refreshes it.
     */
    private View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mLastTag = (String) v.getTag();
            for (int i = 0; i < mTabItems.size(); i++) {
                if (mTabItems.get(i).getText().equals(mLastTag)) {
                    BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(mLastTag);
                    if (baseFragment != null) {
                        baseFragment.refresh();
                    }
                    break;
                }
            }
            if (!mLastTag.equals(mTab_host.getCurrentTabTag())) {
                mTab_host.setCurrentTabByTag(mLastTag);
                GSYVideoManager.onPause();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.ac_home;
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        // The host must be set up with the container before initTab adds tabs into it.
        mTab_host.setup(this, getSupportFragmentManager(), R.id.vg_container);


        initTab();
        // Until the user agrees, clicks on child views of the root layout are disabled and the
        // agreement dialog is shown.
        if (!DataManager.isAgree()) {
            root_home.setChildClickable(false);
            showAgreementTip(this);
        } else {
            root_home.setChildClickable(true);
        }
        getDict();
    }


    private void initTab() {
        // Reassigns mTabItems, so all later lookups by index (0 for the headline tab) use the list
        // picked here. The label edits below change the items in place.
        if (DataManager.getUser() == null || !DataManager.getLoginUser().isOfficeUser()) {
            mTabItems = mNonOfficeTabItems;
        } else {
            mTabItems = mOfficeTabItems;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        if (DataManager.getUser() == null) {
            // Logged out, index 3 and index 1 get the not-logged-in labels. Because labels are
            // also tags, fragment lookups use these new texts.
            mTabItems.get(3).setText(getResources().getString(R.string.no_login_text));
            mTabItems.get(1).setText(getResources().getString(R.string.tab_two));
        } else {
            // a logged-out build relabelled these items; the office list's labels are the logged-in ones
            mTabItems.get(3).setText(mOfficeTabItems.get(3).getText());
            mTabItems.get(1).setText(mOfficeTabItems.get(1).getText());
        }
        for (int i = 0; i < mTabItems.size(); i++) {
            final TabItem tabItem = mTabItems.get(i);
            final View layout = inflater.inflate(R.layout.item_clock_tab, null);
            tabItem.setRoot(layout);
            ImageView iv = layout.findViewById(R.id.iv);
            ImageView iv2 = layout.findViewById(R.id.iv2);
            TextView tv = layout.findViewById(R.id.tv);
            // Only the headline tab gets the iv2 handler. It acts when setTabOneImg has shown iv2.
            if (i == 0) {
                iv2.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        HomeTabFragment baseFragment = (HomeTabFragment) getSupportFragmentManager().findFragmentByTag(mTabItems.get(0).getText());
                        if (baseFragment != null) {
                            int position = baseFragment.mVp.getCurrentItem();
                            Fragment fragment = baseFragment.mAdapter.getFragment(position);
                            if (fragment instanceof NewsFragment) {
                                ((NewsFragment) fragment).toTop();
                            } else {
                                // the tab root carries the tag that the tab click listener reads
                                mTabClickListener.onClick(layout);
                            }
                        }
                    }
                });
            }
            iv.setImageResource(tabItem.getIcon());
            tv.setText(tabItem.getText());
            layout.setTag(tabItem.getText());

        }
        // Both the host's own tab list and the platform tabs are cleared, so a rebuild on logout
        // does not add duplicate tabs.
        mTab_host.getTabs().clear();
        mTab_host.clearAllTabs();
        try {
            for (int i = 0; i < mTabItems.size(); i++) {
                final TabItem tabItem = mTabItems.get(i);
                Bundle args = new Bundle();
                if (i == 0) {
                    // The headline fragment receives the launching intent's "arg1" string, or null
                    // when there is no intent.
                    args.putSerializable("arg1", getIntent() == null ? null : getIntent().getStringExtra("arg1"));
                } else if (i == 1) {
                    if (DataManager.getUser() == null) {
                        // The same base URL gets "0" when logged out and "1" when logged in.
                        args.putString("ext_url", Servers.URL_CARBON_NO_LOGIN_H5 + "0");
                    } else {
                        args.putString("ext_url", Servers.URL_CARBON_NO_LOGIN_H5 + "1");
                    }
                    args.putBoolean("back", false);
                    args.putBoolean("top_view", true);
                    args.putInt("titleSize", 24);
                } else if (i == 2) {
                    args.putString("ext_url", Servers.URL_CLOUD_H5);
                    args.putBoolean("back", false);
                    args.putBoolean("top_view", true);
                    args.putInt("titleSize", 24);
                }
                TabHost.TabSpec spec = mTab_host.newTabSpec(tabItem.getText()).setIndicator(tabItem.getRoot());
                // Fragments are created by class name. If any step throws, the stack trace is
                // printed and the remaining tabs and the initial selection are skipped.
                mTab_host.addTab(spec, Class.forName(tabItem.getFragName()), args);
                mTab_host.getTabWidget().getChildTabViewAt(i).setOnClickListener(mTabClickListener);
            }

            if (getIntent() != null) {
                // An out-of-range or missing "position" extra is passed straight to the host; a
                // missing one gives the first tab.
                mTab_host.setCurrentTab(getIntent().getIntExtra(EXT_POSITION, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTab_host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // If the alternate image is showing, any tab change restores the normal first-tab
                // look. Otherwise, arriving on the headline tab asks the visible column, when it
                // is a NewsFragment, to send.
                String firstTabTag = mTabItems.get(0).getText();
                if (SHOW_IMG2) {//是否显示分类
                    setTabOneImg(false);
                } else {
                    if (firstTabTag.equals(tabId)) {
                        HomeTabFragment baseFragment = (HomeTabFragment) getSupportFragmentManager().findFragmentByTag(mTabItems.get(0).getText());
                        if (baseFragment != null) {
                            int position = baseFragment.mVp.getCurrentItem();
                            Fragment fragment = baseFragment.mAdapter.getFragment(position);
                            if (fragment instanceof NewsFragment) {
                                ((NewsFragment) fragment).send();
                            }
                        }
                    }
                }
            }
        });
    }



    private long mTime;

    @Override
    public void onBackPressed() {
        try {
            // Only the two web tabs (indices 1 and 2) are checked. If the current WebViewFragment
            // reports that it can go back, handling stops here.
            if (mTab_host.getCurrentTab() == 1 || mTab_host.getCurrentTab() == 2) {
                WebViewFragment webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(mTab_host.getCurrentTabTag());
                boolean result = false;
                if (webViewFragment != null) {
                    result = webViewFragment.canGoBack();
                }
                if (result) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        long currentTime = System.currentTimeMillis();
        // Exiting takes two presses within 2000 ms. For example, a press at t=10000 ms shows the
        // toast and stores 10000. A press at 11500 ms is 1500 ms later, so the activity closes. A
        // press at 12500 ms would only toast again. mTime starts at 0, so the first press always
        // toasts.
        if (currentTime - mTime > 2 * 1000) {
            mTime = currentTime;
            ToastUtils.showShortToast(this, R.string.exit_app_tip, ToastUtils.TYPE_WARN);

        } else {

            super.onBackPressed();
        }

    }

    @Override
    public boolean shouldObserveEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventBusHelper.Event event) {
        // Logout rebuilds every tab so that labels, URLs and the tab list match the logged-out
        // state.
        if (event.getType() == IBusEvent.TYPE_LOGOUT) {
            initTab();
        } else if (event.getType() == IBusEvent.TYPE_TAB_TOP) {
            // These events carry a nested Event as their extra, and the real value is that inner
            // event's extra.
            EventBusHelper.Event payload = (EventBusHelper.Event) event.getExtra();
            setTabOneImg((boolean) payload.getExtra());
        } else if (event.getType() == IBusEvent.TYPE_SHOW_TAB) {
            EventBusHelper.Event payload = (EventBusHelper.Event) event.getExtra();
            boolean show = (boolean) payload.getExtra();
            // A true payload hides the bottom bar and false shows it.
            vg_bottom.setVisibility(show ? View.GONE : View.VISIBLE);
        } else if (event.getType() == IBusEvent.TYPE_SWITCH_COLUMN) {
            EventBusHelper.Event payload = (EventBusHelper.Event) event.getExtra();
            String columnName = (String) payload.getExtra();
            // Selects the headline tab first, then asks its fragment to select the column whose
            // name contains the given text.
            mTab_host.setCurrentTab(0);
            HomeTabFragment baseFragment = (HomeTabFragment) getSupportFragmentManager().findFragmentByTag(mTabItems.get(0).getText());
            if (baseFragment != null) {
                baseFragment.switchColumn(columnName);
            }
        }
    }

    /**
     * Swaps the first tab between its alternate image, with the label and icon hidden, and its
     * normal icon and label. It also records the state in SHOW_IMG2, which the tab listeners read.
     */
    private void setTabOneImg(boolean show) {
        SHOW_IMG2 = show;
        View view = mTabItems.get(0).getRoot();
        ImageView iv = view.findViewById(R.id.iv);
        ImageView iv2 = view.findViewById(R.id.iv2);
        TextView tv = view.findViewById(R.id.tv);
        if (show) {
            iv2.setImageResource(R.drawable.icon_tab_up);
            iv2.setVisibility(View.VISIBLE);
            tv.setVisibility(View.INVISIBLE);
            iv.setVisibility(View.INVISIBLE);

        } else {
            tv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.fitStatusBarTextColor(getWindow(), true);
    }

    public void showAgreementTip(Context context) {

        // All texts come from the given context's resources. The context must be a
        // FragmentActivity, because show casts it.
        DialogParameter dialogParameter = new DialogParameter.Builder()
                .setTitle(context.getResources().getString(R.string.login_privacy_text))
                .setContent(context.getResources().getString(R.string.login_privacy_content))
                .setOkText(context.getResources().getString(R.string.agree_text))
                .setCancelText(context.getResources().getString(R.string.disagree_text))
                .build();

        AgreeTipDialog dialog = new AgreeTipDialog() {

            @Override
            public void onClickOk(View view) {
                dismiss();
                // Agreement is persisted, so later launches skip the dialog and enable clicks at
                // once.
                DataManager.setAgree(true);
                root_home.setChildClickable(true);
            }

            @Override
            public void onClickCancel(View view) {
                dismiss();
                // Declining closes the home screen.
                HomeActivity.this.finish();

            }
        };
        dialog.show((FragmentActivity) context, new BundleHelper().putParcelable("arg1", dialogParameter).getBundle());
        dialog.setCanActivityReceiveEventOnOutSide(true);

    }

    /**
     * Posts an empty map to the dictionary endpoint and stores the response's string form in
     * DataManager. Errors are ignored, so the dictionary stays unchanged on failure.
     */
    private void getDict() {
        Map<String, Object> map = new HashMap<String, Object>();
        getNetworkComponent()
                .ofPost("api/sys/unauth/dict", map)
                .jsonConsume(new TypeToken<HttpResult<Object>>() {
                }.getType(), new Consumer<Object>() {
                    @Override
                    public void accept(Object data) {
                        DataManager.setDict(data.toString());
                    }
                })
                .error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }).mustTask(new Runnable() {
            @Override
            public void run() {
            }
        }).startRequest();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all videos so none keeps playing after the activity is gone; onPause only
        // pauses them.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }
}
