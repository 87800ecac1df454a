/*
 * A grid-based "mine" tab: a user header with edit/login buttons, a settings icon and a
 * cooperation button, plus two three-column RecyclerViews filled with FunctionItem entries built
 * from fixed resource arrays. onInitialize fills the grids through initRv, then sets up the header
 * with initUserInfo. The header logic, the server refresh in getLoginUser and the onResume recheck
 * work as in MineTabFragment. What a grid entry does when tapped is left to MineFunctionAdapter,
 * which receives each item's target activity and login flag.
 */
package com.zalderix.carbon_android.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.carbon_android.BaseFragment;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.adapter.MineFunctionAdapter;
import com.zalderix.carbon_android.common.dialog.CooperationDialog;
import com.zalderix.carbon_android.login.bean.ResUserLogin;
import com.zalderix.carbon_android.mine.bean.FunctionItem;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.carbon_android.utils.GlideUtil;
import com.zalderix.carbon_android.utils.SpaceItemDecoration;
import com.zalderix.common.network.HttpResult;
import com.google.gson.reflect.TypeToken;
import com.heaven7.core.util.BundleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewMineTabFragment extends BaseFragment {

    @BindView(R.id.list_mime_content)
    RecyclerView listMimeContent;
    @BindView(R.id.list_mime_more)
    RecyclerView listMimeMore;
    @BindView(R.id.user_portrait)
    ImageView userPortrait;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.btn_edit_info)
    Button btnEditInfo;
    @BindView(R.id.btn_login_info)
    Button btnLoginInfo;

    private List<FunctionItem> contentItems;
    private List<FunctionItem> moreItems;
    private MineFunctionAdapter contentAdapter;
    private MineFunctionAdapter moreAdapter;

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        initRv();
        initUserInfo();
    }

    private void initRv() {
        // The items are copied into lists this fragment owns, and each adapter is constructed with
        // one of those lists.
        contentItems = new ArrayList<>();
        moreItems = new ArrayList<>();
        contentItems.addAll(getContentItems());
        moreItems.addAll(getMoreItems());
        contentAdapter = new MineFunctionAdapter(getActivity(), contentItems);
        moreAdapter = new MineFunctionAdapter(getActivity(), moreItems);
        // Each RecyclerView needs its own layout manager. With three columns and no span lookup,
        // the five content items fill two rows (3 + 2) and the three more items fill one row.
        GridLayoutManager mimeContentLayoutManager = new GridLayoutManager(getContext(), 3);
        GridLayoutManager mimeMoreLayoutManager = new GridLayoutManager(getContext(), 3);
        // Both lists get the same SpaceItemDecoration arguments. addItemDecoration appends, so
        // each extra initRv call adds another decoration.
        listMimeContent.addItemDecoration(new SpaceItemDecoration(0, 0, 48, 0));
        listMimeMore.addItemDecoration(new SpaceItemDecoration(0, 0, 48, 0));
        listMimeContent.setLayoutManager(mimeContentLayoutManager);
        listMimeContent.setAdapter(contentAdapter);
        listMimeMore.setLayoutManager(mimeMoreLayoutManager);
        listMimeMore.setAdapter(moreAdapter);
    }

    /**
     * 初始化用户信息
     */
    public void initUserInfo() {
        // A stored user gets the edit button and a server refresh. Without one, the login button,
        // the please-login text and the default portrait are shown.
        if (DataManager.getUser() != null) {
            btnEditInfo.setVisibility(View.VISIBLE);
            btnLoginInfo.setVisibility(View.GONE);
            getLoginUser();
        } else {
            btnEditInfo.setVisibility(View.GONE);
            btnLoginInfo.setVisibility(View.VISIBLE);
            userName.setText(getResources().getString(R.string.please_login_text));
            userPortrait.setImageResource(R.drawable.img_tou);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only refreshes the header and its buttons when DataManager marks the user as modified;
        // the flag is not reset here.
        if (DataManager.isModifyUser()) {
            initUserInfo();
        }
    }

    private void getLoginUser() {
        // Sends the same request as the older tab: an empty POST to api/auth/getUser, with the
        // result stored in DataManager before the header is filled.
        getNetworkComponent().ofPostBody("api/auth/getUser", new HashMap<>())
                .jsonConsume(new TypeToken<HttpResult<ResUserLogin>>() {
                }.getType(), new Consumer<ResUserLogin>() {
                    @Override
                    public void accept(ResUserLogin userLogin) {
                        DataManager.setLoginUser(userLogin);
                        // The name falls back to the login name when the user name is empty, and
                        // an empty photo leaves the current portrait as it is.
                        if (!TextUtils.isEmpty(userLogin.getUserName())) {
                            userName.setText(userLogin.getUserName());
                        } else {
                            userName.setText(userLogin.getLoginName());
                        }
                        if (!TextUtils.isEmpty(userLogin.getPhoto())) {
                            GlideUtil.loadImgCircle(getContext(), userLogin.getPhoto(), userPortrait, R.drawable.img_tou);
                        }
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed request blanks only the name, and the button visibility stays as
                // initUserInfo set it.
                userName.setText("");
            }
        }).mustTask(new Runnable() {
            @Override
            public void run() {
            }
        }).startRequest();
    }

    @OnClick({R.id.setting_img, R.id.check_btn, R.id.user_portrait, R.id.user_name, R.id.btn_edit_info, R.id.btn_login_info})
    public void onClick(View v) {
        switch (v.getId()) {
            // The cooperation button and the settings icon need no stored user. The four header
            // views share the branch that checks for one.
            case R.id.check_btn:
                showCooperationDialog();
                break;
            case R.id.setting_img:
                ActivityUtil.toActivity(getContext(), SettingActivity.class);
                break;
            case R.id.user_portrait:
            case R.id.user_name:
            case R.id.btn_edit_info:
            case R.id.btn_login_info:
                if (DataManager.getUser() != null) {
                    ActivityUtil.toActivity(getContext(), EditInfoActivity.class);
                } else {
                    ActivityUtil.toLogin(getContext(), null);
                }
                break;
        }
    }

    private void showCooperationDialog() {
        // Shows an empty anonymous subclass of CooperationDialog on the hosting activity, with the
        // bundle from a fresh BundleHelper.
        new CooperationDialog() {
        }.show(getActivity(), new BundleHelper().getBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_new_mine_tab;
    }

    /**
     * Builds the five content entries from parallel arrays read at the same index. The loop bound
     * is fixed at 5, so every array must keep at least five entries and stay aligned whenever an
     * entry changes.
     */
    private List<FunctionItem> getContentItems() {
        List<FunctionItem> items = new ArrayList<>();
        int titles[] = {R.string.mine_attention_text, R.string.collect, R.string.mime_like_text,
                R.string.history, R.string.info_notice};

        int icons[] = {R.drawable.item_attention_icon, R.drawable.item_collect_icon,
                R.drawable.item_like_icon, R.drawable.item_history_icon, R.drawable.item_notice_icon};
        // Only collect, like and history need login; attention and notices do not.
        boolean needLogin[] = {false, true, true, true, false};

        // Collect, like and history all point at MessageActivity. Attention has a null target,
        // which is passed to FunctionItem as is.
        Class<? extends Activity> jumpToActivities[] = new Class[]{
                null, MessageActivity.class, MessageActivity.class,
                MessageActivity.class, NoticeActivity.class};
        // Orders do not follow list position: like, at index 2, gets 4, and history, at index 3,
        // gets 3.
        int orders[] = {1, 2, 4, 3, 5};
        for (int i = 0; i < 5; i++) {
            items.add(new FunctionItem(getResources().getString(titles[i]), icons[i], orders[i], jumpToActivities[i], needLogin[i]));
        }
        return items;
    }

    /**
     * Builds three more entries the same way, with a fixed bound of 3. Only feedback has a target
     * and needs login, and the orders 6 to 8 continue after the content grid's 1 to 5.
     */
    private List<FunctionItem> getMoreItems() {
        List<FunctionItem> items = new ArrayList<>();
        int[] titles = {R.string.about_text, R.string.feedback_text, R.string.version_check_text};
        int[] icons = {R.drawable.item_about_icon, R.drawable.item_feedback_icon, R.drawable.icon_me_banen};
        Class<? extends Activity> jumpToActivities[] = new Class[]{
                null, FeedbackActivity.class, null};
        boolean[] needLogin = {false, true, false};
        int[] orders = {6, 7, 8};
        for (int i = 0; i < 3; i++) {
            items.add(new FunctionItem(getResources().getString(titles[i]), icons[i], orders[i], jumpToActivities[i], needLogin[i]));
        }
        return items;

    }
}
