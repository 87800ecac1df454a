/*
 * Shows one article. onInitialize builds the page address from the id that handleIntentParameter
 * read, places a WebViewFragment for it into web_fl, and asks the server for the article's like
 * and collect flags. The shared messageDetail drives both the icons and the next request.
 * articleDetail() replaces it, and the like and collect handlers change its flags only after the
 * server accepts the change. Scrolling the page switches the status bar colour through isTop and
 * getStatusBarColor, and the share icon opens a menu built for the page's WebView.
 */
package com.zalderix.carbon_android.article;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.article.bean.CollectLike;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.microprogram.MenuDialogHelper;
import com.zalderix.carbon_android.common.microprogram.MenusDialog;
import com.zalderix.carbon_android.common.webview.WebViewFragment;
import com.zalderix.carbon_android.home.bean.MessageDetail;
import com.zalderix.carbon_android.utils.CommonUtils;
import com.zalderix.carbon_android.utils.MapUtil;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.ui.WebViewScroll;
import com.google.gson.reflect.TypeToken;
import com.heaven7.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends BaseActivity {

    /**
     * Set once in onInitialize from the server base and the article id; it is not read again after
     * the fragment gets it.
     */
    private String url;
    /**
     * Read from the "arg5" extra; stays null when the intent has no extras, and is then used as is
     * in the address and in every request body.
     */
    private String id;
    @BindView(R.id.web_fl)
    FrameLayout webFl;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.like_img)
    ImageView likeImg;
    @BindView(R.id.collect_img)
    ImageView collectImg;
    private WebViewFragment webViewFragment;
    // Nothing liked or collected, as the layout's icons show, until articleDetail() answers.
    private MessageDetail messageDetail = new MessageDetail();
    private MenusDialog mMenuDialog;

    @Override
    public int getLayoutId() {
        return R.layout.ac_article_detail;
    }

    @Override
    public void handleIntentParameter(Context context) {
        super.handleIntentParameter(context);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("arg5");
        }
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        // The id is appended with no separator, so the base address must already end where the id
        // belongs; for id "42" the address is the base followed directly by "42".
        url = Servers.URL_DETAIL_H5 + id;
        webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ext_url", url);
        bundle.putBoolean("showTitle", false);
        // Arguments are the fragment's only input here, so they are set before the transaction
        // adds it.
        webViewFragment.setArguments(bundle);
        // commit() is asynchronous: the fragment is attached later, after the listener below and
        // the detail request have been set up.
        getSupportFragmentManager().beginTransaction().add(R.id.web_fl, webViewFragment).commit();
        webViewFragment.setOnScrollTop(new WebViewScroll.onScrollTop() {
            @Override
            public void isTop(boolean is) {
                // Only reaching the top restores the default colour; isTop(false) changes nothing.
                if (is) {
                    isTop = true;
                    AppUtils.setStatusBar(getWindow(), getStatusBarColor());
                }
            }

            @Override
            public void scroll(int l, int t, int oldl, int oldt) {
                // The bar turns white only past an offset of 450. t = 451 sets isTop false, while
                // t = 300 leaves the current colour. Scrolling back up therefore keeps white until
                // isTop(true) reports the top.
                if (t > 450) {
                    isTop = false;
                    AppUtils.setStatusBar(getWindow(), getStatusBarColor());

                }
            }
        });
        // Runs once per onInitialize; the flags are not fetched again while the screen stays open.
        articleDetail();
    }

    /**
     * Starts true, so the base class colour applies until the page is scrolled past the threshold.
     */
    private boolean isTop = true;

    @Override
    protected int getStatusBarColor() {
        // Consulted by both scroll callbacks after they set isTop, so the colour always follows
        // the latest flag.
        return isTop ? super.getStatusBarColor() : Color.WHITE;
    }

    /**
     * The ids listed here are the same four that the view binding routes to this method.
     */
    @OnClick({R.id.article_back, R.id.share_img, R.id.like_img, R.id.collect_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.article_back:
                finish();
                break;
            case R.id.share_img:
                showMenuDialog();
                break;
            case R.id.like_img:
                // A stored user counts as logged in; without one, no request is sent and the login
                // tip is shown instead.
                if (DataManager.getUser() != null) {
                    // Sends the opposite of the current flag, as messageDetail holds it: the
                    // layout's state until articleDetail() has succeeded.
                    likeMessage(messageDetail.isLike() ? "2" : "1");  //1 点赞  2 取消点赞
                } else {
                    CommonUtils.showLoginTip(this);
                }
                break;
            case R.id.collect_img:
                if (DataManager.getUser() != null) {
                    // Same rule as liking: "2" is sent when the article is currently collected and
                    // "1" otherwise, and a logged-out user only sees the login tip.
                    collectMessage(messageDetail.isCollect() ? "2" : "1");  //1 收藏  2 取消收藏
                } else {
                    CommonUtils.showLoginTip(this);
                }
                break;
        }
    }

    /**
     * Posts the id to the detail endpoint. On success it replaces messageDetail and sets both
     * icons from its flags. The error and final handlers are empty, so a failed request leaves the
     * initial object and the layout's icons in place.
     */
    private void articleDetail() {
        MapUtil.CustomerHashMap map = MapUtil.get()
                .append("id", id);
        getNetworkComponent().ofPostBody("api/app/headline/article/detail", map)
                .jsonConsume(new TypeToken<HttpResult<MessageDetail>>() {
                }.getType(), new Consumer<MessageDetail>() {
                    @Override
                    public void accept(MessageDetail messageDetail) {
                        ArticleDetailActivity.this.messageDetail = messageDetail;
                        // Pressed icon when the flag is true, normal icon otherwise; the like icon
                        // below follows the same rule.
                        int resource_collect = messageDetail.isCollect() ? R.drawable.icon_tab_article_col_press : R.drawable.icon_tab_article_col_nor;
                        collectImg.setImageResource(resource_collect);
                        int resource_like = messageDetail.isLike() ? R.drawable.icon_tab_article_pra_press : R.drawable.icon_tab_article_pra_nor;
                        likeImg.setImageResource(resource_like);
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        }).mustTask(new Runnable() {
            @Override
            public void run() {
            }
        }).startRequest();
    }

    /**
     * The response body is not read. On success the new state is taken from the operation that was
     * sent, so messageDetail and the icon follow the request rather than the server's reply. A
     * failed request changes neither.
     */
    private void likeMessage(final String operation) {
        MapUtil.CustomerHashMap map = MapUtil.get()
                .append("articleId", id).append("operation", operation);
        getNetworkComponent().ofPostBody("api/app/headline/like/add", map)
                .jsonConsume(new TypeToken<HttpResult<Object>>() {
                }.getType(), new Consumer<Object>() {
                    @Override
                    public void accept(Object s) {
                        int resource;
                        // Only "1" means like; any other value, including "2", takes the cancel
                        // branch.
                        if ("1".equals(operation)) {
                            messageDetail.setLike(true);
                            resource = R.drawable.icon_tab_article_pra_press;
                            ToastUtils.showShortToast(getApplicationContext(), R.string.like_success, ToastUtils.TYPE_SUCCESS);
                        } else {
                            messageDetail.setLike(false);
                            resource = R.drawable.icon_tab_article_pra_nor;
                            ToastUtils.showShortToast(getApplicationContext(), R.string.like_cancel, ToastUtils.TYPE_SUCCESS);
                        }
                        likeImg.setImageResource(resource);
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        }).mustTask(new Runnable() {
            @Override
            public void run() {
            }
        }).startRequest();
    }

    /**
     * Works like likeMessage against the collect endpoint. The reply is parsed as CollectLike but
     * not read, and "1" sets the collected state while any other value clears it.
     */
    private void collectMessage(final String operation) {
        MapUtil.CustomerHashMap map = MapUtil.get()
                .append("articleId", id).append("operation", operation);
        getNetworkComponent().ofPostBody("api/app/headline/collect/add", map)
                .jsonConsume(new TypeToken<HttpResult<CollectLike>>() {
                }.getType(), new Consumer<CollectLike>() {
                    @Override
                    public void accept(CollectLike s) {
                        int resource;
                        if ("1".equals(operation)) {
                            messageDetail.setCollect(true);
                            resource = R.drawable.icon_tab_article_col_press;
                            ToastUtils.showShortToast(getApplicationContext(), R.string.collect_success, ToastUtils.TYPE_SUCCESS);
                        } else {
                            messageDetail.setCollect(false);
                            resource = R.drawable.icon_tab_article_col_nor;
                            ToastUtils.showShortToast(getApplicationContext(), R.string.collect_cancel, ToastUtils.TYPE_SUCCESS);
                        }
                        collectImg.setImageResource(resource);
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        }).mustTask(new Runnable() {
            @Override
            public void run() {
            }
        }).startRequest();
    }

    private void showMenuDialog() {
        List<MenusDialog.Item> list = new ArrayList<>();
        // Each share item gets a callback that closes this dialog, so picking an item dismisses
        // the menu through dismissMenuDialog.
        list.addAll(MenuDialogHelper.buildShareItems(webViewFragment.getWebView(), false, new Runnable() {
            @Override
            public void run() {
                dismissMenuDialog();
            }
        }));

        // A new dialog is built on every tap, and the field is replaced by the newest one, which
        // is the only one dismissMenuDialog can reach.
        mMenuDialog = new MenusDialog.Builder()
                .setContext(this)
                .setLayoutId(R.layout.dialog_menus)
                .setItemsRootViewId(R.id.vg_menus)
                .setCancelViewId(R.id.tv_cancel)
                .setItemLayoutId(R.layout.view_item)
                .setItemTextViewId(R.id.tv_item)
                .addItems(list)
                .build();
        mMenuDialog.show();
    }

    private void dismissMenuDialog() {
        // The null check lets the dismiss callback run more than once; clearing the field makes
        // later calls do nothing.
        if (mMenuDialog != null) {
            mMenuDialog.dismiss();
            mMenuDialog = null;
        }
    }
}
