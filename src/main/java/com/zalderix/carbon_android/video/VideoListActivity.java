/*
 * Shows videos as a vertical list that snaps one item per screen. It first loads the detail of the
 * video whose id came in the intent and makes it item 0, then pages in further videos from the
 * "next" endpoint, keyed by the id of the video last shown. A PagerSnapHelper and a page-change
 * helper report which page settled, and onPageSelected then starts that item's player, records
 * history and may ask for more. Taps on like, collect, follow, share and back reach selectType
 * from the adapter, and a successful toggle patches both the model and the icons of the video that
 * was tapped. GSYVideoManager follows the activity lifecycle to pause, resume and release players.
 */
package com.zalderix.carbon_android.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.carbon_android.BaseListActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.article.bean.CollectLike;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.adapter.VideoFullAdapter;
import com.zalderix.carbon_android.common.microprogram.MenuDialogHelper;
import com.zalderix.carbon_android.common.microprogram.MenusDialog;
import com.zalderix.carbon_android.common.view.RecyclerViewPageChangeListenerHelper;
import com.zalderix.carbon_android.home.bean.CurVideoChildrenView;
import com.zalderix.carbon_android.home.bean.MessageDetail;
import com.zalderix.carbon_android.utils.CommonUtils;
import com.zalderix.carbon_android.utils.MapUtil;
import com.zalderix.carbon_android.utils.NumUtil;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.network.HttpResult;
import com.google.gson.reflect.TypeToken;
import com.heaven7.adapter.util.ViewHelper2;
import com.heaven7.android.component.network.MapBuilder;
import com.heaven7.android.component.network.RequestConfig;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;
import com.heaven7.core.util.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Page requests, parsing and the adapter delegate come from BaseListActivity; this class supplies
 * the endpoint, the parameters and the per-page handling.
 */
public class VideoListActivity extends BaseListActivity<HttpResult<List<MessageDetail>>> implements VideoFullAdapter.VideoSelect {
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullLayout;
    @BindView(R.id.to_top)
    ImageView toTopImg;
    /**
     * Threshold for the to-top button, which shows only for positions greater than this value.
     */
    private final int SHOW_NUM = 6;

    /**
     * Starts as the intent's "arg1" and is replaced by each selected video's id, so every list
     * request asks for videos following the one on screen. It stays null if the intent had no
     * extras.
     */
    private String id;
    LinearLayoutManager linearLayoutManager;
    private VideoFullAdapter videoFullAdapter;
    // 翻页吸附的目标位置
    private int targetPos;
    /**
     * One-shot listener that getListData registers when a first page comes back non-empty; it
     * removes itself after the first layout pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private RecyclerViewPageChangeListenerHelper.OnPageChangeListener pageChangeListener;

    private CurVideoChildrenView curVideoChildrenView;
    private MessageDetail curVideo;
    /**
     * Compared by identity in onPageSelected so that reporting the same page twice does not
     * restart playback or post a second history entry.
     */
    private MessageDetail lastCurVideo;
    private MenusDialog mMenuDialog;

    @Override
    public void handleIntentParameter(Context context) {
        super.handleIntentParameter(context);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("arg1");
        }
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        super.onInitialize(context, savedInstanceState);
        // initRv must run first, because the detail callback in videoDetail calls
        // pageChangeListener, which initRv creates.
        initRv();
        videoDetail();
    }

    @Override
    public RecyclerView.Adapter onCreateAdapter() {
        // Starts with no data; items are added later by videoDetail and by the list paging.
        videoFullAdapter = new VideoFullAdapter(this, null);
        videoFullAdapter.setVideoSelect(this);
        return videoFullAdapter;
    }

    @Override
    public PullToRefreshLayout getPullToRefreshLayout() {
        return mPullLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_video_list;
    }

    @Override
    public void addRequestParams(MapBuilder builder) {
        // Sent with every page request; it holds the id of the last selected video, so the server
        // returns what follows it.
        builder.pair("id", id);
    }

    @Override
    public RequestConfig onCreateRequestConfig() {
        return new RequestConfig("api/app/headline/article/next",
                (byte) 2, new TypeToken<HttpResult<List<MessageDetail>>>() {
        }.getType());
    }

    private void initRv() {
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // Stores the snap target so that onScrollStateChanged can use it once scrolling is
                // idle; the value returned is computed the same way.
                targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }
        };

        pageChangeListener = new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The button shows only when the page the scroll settled on is past SHOW_NUM, so
                // from index 7 on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toTopImg.setVisibility(targetPos > SHOW_NUM ? View.VISIBLE : View.INVISIBLE);
                } else {
                    // The button stays hidden during any drag or settle and reappears only when
                    // scrolling stops.
                    toTopImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onPageSelected(int position) {
                toTopImg.setVisibility(position > SHOW_NUM ? View.VISIBLE : View.INVISIBLE);
                // This is null if that position is not laid out yet, and nothing else happens
                // then; this is why the first item is reported again after the first global
                // layout.
                View itemView = mPullLayout.getRecyclerView().getLayoutManager().findViewByPosition(position);
                Logger.d(TAG, "position：" + position);
                if (itemView != null) {
                    curVideo = (MessageDetail) videoFullAdapter.getItem(position);
                    // Example: videoDetail's post and the global layout callback can both report
                    // position 0, and only the first report plays and records the video.
                    if (lastCurVideo == curVideo) {
                        return;
                    }
                    lastCurVideo = curVideo;
                    // Updating id here makes the next requestData fetch the videos after this one.
                    id = curVideo.getId();
                    // The like, collect and follow callbacks capture this wrapper to update the
                    // icons of the item being shown.
                    curVideoChildrenView = new CurVideoChildrenView(itemView);
                    if (curVideoChildrenView.getVideo() != null) {
                        curVideoChildrenView.getVideo().startPlayLogic();
                        // addHistoryVideo itself returns early when no user is logged in.
                        addHistoryVideo();
                    }
                    if (!getListHelper().getPageManager().isAllLoadDone()) {
                        int itemCount = getListHelper().getAdapterDelegate().getItemSize();
                        Logger.d(TAG, "itemCount：" + itemCount);
                        int pageSize = getListHelper().getPageManager().getPageSize();
                        // Example: with a page size of 10 and 11 items, settling on position 10
                        // loads the next page. When there are 10 items or fewer, this listener
                        // never asks for more.
                        if (itemCount > pageSize && position == itemCount - 1) {
                            requestData(false);
                        }
                    }
                }
            }
        };
        // The snap helper is attached before the scroll listener is added, and that listener takes
        // the same helper.
        pagerSnapHelper.attachToRecyclerView(mPullLayout.getRecyclerView());
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPullLayout.setLayoutManager(linearLayoutManager);
        mPullLayout.getRecyclerView().addOnScrollListener(new RecyclerViewPageChangeListenerHelper(pagerSnapHelper, pageChangeListener));
        // 监听子view添加，第一个子view添加时，回调到onGlobalLayout
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 添加后，通知第一个item已选中
                pageChangeListener.onPageSelected(0);
                // 移除监听
                mPullLayout.getRecyclerView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back is consumed when the player leaves full-screen mode; the activity closes only when
        // it was not in full screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused and resumed together with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All players are released so none keeps playing after the activity is gone.
        GSYVideoManager.releaseAllVideos();
    }

    private void collectVideo(final String operation) {
        // The tapped video and its views: the answer may come after a swipe to another video.
        final MessageDetail video = curVideo;
        final CurVideoChildrenView views = curVideoChildrenView;
        MapUtil.CustomerHashMap param = MapUtil.get().append("articleId", curVideo.getId())
                .append("operation", operation);
        getNetworkComponent().ofPostBody("api/app/headline/collect/add", param)
                .jsonConsume(new TypeToken<HttpResult<CollectLike>>() {
                }.getType(), (CollectLike like) -> {
                    int res;
                    // Example: collectNum 5 with operation "1" becomes 6 and the pressed icon is
                    // shown; any other operation gives 4 and the normal icon.
                    if ("1".equals(operation)) {
                        video.setCollect(true);
                        video.setCollectNum(video.getCollectNum() + 1L);
                        res = R.drawable.icon_tab_vio_col_press;
                    } else {
                        video.setCollect(false);
                        video.setCollectNum(video.getCollectNum() - 1L);
                        res = R.drawable.icon_tab_vio_col_nor;
                    }
                    views.getCollectImg().setImageResource(res);
                    views.getCollectNum().setText(NumUtil.getStringNum(video.getCollectNum()));
                })
                .error((Throwable e) -> { })
                .mustTask(() -> { })
                .startRequest();
    }

    private void videoDetail() {
        // Uses the intent's id, since no page has been selected yet.
        MapUtil.CustomerHashMap param = MapUtil.get().append("id", id);
        getNetworkComponent().ofPostBody("api/app/headline/article/detail", param)
                .jsonConsume(new TypeToken<HttpResult<MessageDetail>>() {
                }.getType(), (MessageDetail detail) -> {
                    List<MessageDetail> list = new ArrayList<>();
                    list.add(detail);
                    // The opened video becomes the first item before any list page arrives.
                    getListHelper().getAdapterDelegate().addItems(list);
                    // Posted so that it runs after the new item is applied to the RecyclerView. It
                    // then scrolls to the top, selects item 0 and requests the list that follows
                    // this video.
                    mPullLayout.getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            mPullLayout.getRecyclerView().scrollToPosition(0);
                            VideoListActivity.this.pageChangeListener.onPageSelected(0);
                            // Page number 1 makes getListData treat the answer as the first page.
                            getListHelper().getPageManager().setPageNo(1);
                            requestData(false);
                        }
                    });
                })
                .error((Throwable e) -> ToastUtils.showShortToast(this, R.string.data_error_text, ToastUtils.TYPE_ERROR))
                .mustTask(() -> { })
                .startRequest();
    }

    private void likeVideo(final String operation) {
        // The tapped video and its views are kept so that the answer updates them even after a
        // swipe.
        final MessageDetail video = curVideo;
        final CurVideoChildrenView views = curVideoChildrenView;
        MapUtil.CustomerHashMap param = MapUtil.get().append("articleId", curVideo.getId())
                .append("operation", operation);
        getNetworkComponent().ofPostBody("api/app/headline/like/add", param)
                .jsonConsume(new TypeToken<HttpResult<Object>>() {
                }.getType(), (Object o) -> {
                    int res;
                    // Example: likeNum 12 with operation "1" becomes 12 + 1 = 13 and the icon
                    // switches to the pressed drawable.
                    if ("1".equals(operation)) {
                        video.setLike(true);
                        video.setLikeNum(video.getLikeNum() + 1L);
                        res = R.drawable.icon_tab_article_pra_press;
                    } else {
                        video.setLike(false);
                        video.setLikeNum(video.getLikeNum() - 1L);
                        res = R.drawable.icon_tab_vio_pra_nor;
                    }
                    views.getLikeImg().setImageResource(res);
                    views.getLikeNum().setText(NumUtil.getStringNum(video.getLikeNum()));
                })
                .error((Throwable e) -> { })
                .mustTask(() -> { })
                .startRequest();
    }

    private void attentionVideo(final String operation) {
        final MessageDetail video = curVideo;
        final CurVideoChildrenView views = curVideoChildrenView;
        // Following is keyed by the author's id, not the video's, and no count is kept, only the
        // icon.
        MapUtil.CustomerHashMap param = MapUtil.get().append("authorId", curVideo.getAuthorId())
                .append("operation", operation);
        getNetworkComponent().ofPostBody("api/app/headline/attention/add", param)
                .jsonConsume(new TypeToken<HttpResult<Object>>() {
                }.getType(), (Object o) -> {
                    int res;
                    if ("1".equals(operation)) {
                        video.setAttention(true);
                        res = R.drawable.icon_video_attentioned;
                    } else {
                        video.setAttention(false);
                        res = R.drawable.icon_video_attention;
                    }
                    views.getAttentionImg().setImageResource(res);
                })
                .error((Throwable e) -> { })
                .mustTask(() -> { })
                .startRequest();
    }

    private void addHistoryVideo() {
        // History is recorded only for a logged-in user.
        if (DataManager.getUser() == null) {
            return;
        }
        MapUtil.CustomerHashMap param = MapUtil.get().append("id", curVideo.getId());
        getNetworkComponent().ofPostBody("api/app/headline/history/add", param)
                .jsonConsume(new TypeToken<HttpResult<Object>>() {
                }.getType(), (Object o) -> { })
                .error((Throwable e) -> { })
                .mustTask(() -> { })
                .startRequest();
    }

    private void showMenuDialog() {
        List<MenusDialog.Item> items = new ArrayList<>();
        // The share items get dismissMenuDialog, so any item can close the dialog and clear
        // mMenuDialog.
        items.addAll(MenuDialogHelper.buildVideoShareItems(this, curVideo, this::dismissMenuDialog));
        mMenuDialog = new MenusDialog.Builder()
                .setContext(this)
                .setLayoutId(R.layout.dialog_menus)
                .setItemsRootViewId(R.id.vg_menus)
                .setCancelViewId(R.id.tv_cancel)
                .setItemLayoutId(R.layout.view_item)
                .setItemTextViewId(R.id.tv_item)
                .addItems(items)
                .build();
        mMenuDialog.show();
    }

    private void dismissMenuDialog() {
        if (mMenuDialog != null) {
            mMenuDialog.dismiss();
            mMenuDialog = null;
        }
    }

    @Override
    public void selectType(View v, int position, MessageDetail video, ViewHelper2 viewHelper) {
        // Like, collect and follow ask for a login first; back closes the screen and share opens
        // the menu.
        switch (v.getId()) {
            case R.id.video_back:
                finish();
                break;
            case R.id.share_img:
                showMenuDialog();
                break;
            case R.id.like_img:
                if (DataManager.getUser() == null) {
                    CommonUtils.showLoginTip(this);
                } else {
                    // Example: an already liked video sends "2" to undo the like, otherwise "1" to
                    // add it.
                    likeVideo(curVideo.isLike() ? "2" : "1");
                }
                break;
            case R.id.collect_img:
                if (DataManager.getUser() == null) {
                    CommonUtils.showLoginTip(this);
                } else {
                    collectVideo(curVideo.isCollect() ? "2" : "1");
                }
                break;
            case R.id.attention_img:
                if (DataManager.getUser() == null) {
                    CommonUtils.showLoginTip(this);
                } else {
                    attentionVideo(curVideo.isAttention() ? "2" : "1");
                }
                break;
        }
    }

    @Override
    public List<?> getListData(Object o) {
        if (o instanceof List) {
            List<MessageDetail> list = (List<MessageDetail>) o;
            // On the first page, a non-empty result arms the layout listener so item 0 is selected
            // once laid out, and an empty result releases all players.
            if (getListHelper().getPageManager().getPageNo() == 1) {
                if (list.size() > 0) {
                    mPullLayout.getRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                } else {
                    GSYVideoManager.releaseAllVideos();
                }
            }
            return list;
        }
        // Anything that is not a List yields null.
        return null;
    }

    @OnClick(R.id.to_top)
    public void onClick() {
        toTopImg.setVisibility(View.INVISIBLE);
        // refresh reloads the list from the start; the button is hidden at once, not only after
        // the next scroll.
        refresh();
    }
}
