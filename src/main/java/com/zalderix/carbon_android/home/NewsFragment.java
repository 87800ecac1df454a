/*
 * Shows a paged list of message items for one column, whose JSON arrives in the fragment arguments
 * under "arg3". handleIntentParameter parses that JSON into column and picks url; initAttention,
 * onCreateRequestConfig and onSubscribe all read those two fields later. A scroll listener keeps a
 * running vertical offset and posts a TYPE_TAB_TOP bus event once when the list passes two screen
 * heights and once when it comes back under. Login-gated columns show a login prompt instead of
 * loading when no user is stored, and bus events for refresh and logout reload or re-check that
 * state.
 */
package com.zalderix.carbon_android.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalderix.carbon_android.BaseListFragment;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.adapter.MessageAdapter;
import com.zalderix.carbon_android.common.event.IBusEvent;
import com.zalderix.carbon_android.home.bean.MessageItem;
import com.zalderix.carbon_android.home.bean.ResColumn;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.carbon_android.utils.ScreenUtil;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.utils.EventBusHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heaven7.android.component.network.MapBuilder;
import com.heaven7.android.component.network.RequestConfig;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻列表
 */

public class NewsFragment extends BaseListFragment<HttpResult<List<MessageItem>>> {
    public static final int SHOW = 0x01;
    public static final int HIDE = 0x02;
    @BindView(R.id.diver_line)
    View diverLine;
    @BindView(R.id.video_full_container)
    FrameLayout videoContainer;
    MessageAdapter messageAdapter;
    /**
     * Together with isSendHide, records which tab-top event was posted last, so each crossing
     * posts only once; starting with isSendHide true means no hide event goes out before a show.
     */
    private boolean isSendShow = false;
    private boolean isSendHide = true;
    /**
     * Sum of every dy since the last toTop, used as the list's vertical offset in pixels.
     */
    int rvScrollY = 0;
    int deviceHeight = 0;
    private String url;
    private ResColumn column;


    @Override
    public boolean shouldObserveEventBus() {
        super.shouldObserveEventBus();
        return true;
    }

    @Override
    public void handleIntentParameter(Context context) {
        super.handleIntentParameter(context);
        String columnJson;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "arg3" makes fromJson return null, so the getType call below throws and
            // also ends in the catch branch.
            columnJson = bundle.getString("arg3");
            try {
                Gson gson = new Gson();
                column = gson.fromJson(columnJson, ResColumn.class);
                // Type "3" selects the fixed follow-list endpoint; every other type builds its URL
                // from the column id.
                if ("3".equals(column.getType())) {
                    url = "api/app/headline/follow/list";
                } else {
                    url = Servers.getResUrl(column.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Bad or missing JSON leaves an empty ResColumn in place of the parsed one, and
                // url keeps its previous value.
                column = new ResColumn();
            }
        }
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        super.onInitialize(context, savedInstanceState);
        deviceHeight = ScreenUtil.getScreenHeight(context);
        getPullToRefreshLayout().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only checked once scrolling stops: the divider is hidden when the list cannot
                // scroll further up, meaning it rests at its top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        diverLine.setVisibility(View.INVISIBLE);
                    } else {
                        diverLine.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                rvScrollY = rvScrollY + dy;
                // With a 2000 px screen the show event fires once rvScrollY passes 4000; scrolling
                // back to 3000 then posts hide, because the show call cleared isSendHide.
                if (rvScrollY > deviceHeight * 2) {
                    //发消息，滚动超过两屏
                    if (!isSendShow) {
                        sendShowORHide(true, true, false);
                    }
                } else if (rvScrollY > 0) {
                    if (!isSendHide) {
                        sendShowORHide(false, false, true);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        initAttention();
    }

    /**
     * show is the event payload; the two flags are stored before posting so the scroll listener
     * does not post the same state again.
     */
    private void sendShowORHide(boolean show, boolean isSendShow, boolean isSendHide) {
        this.isSendHide = isSendHide;
        this.isSendShow = isSendShow;
        EventBusHelper.Event event = new EventBusHelper.Event();
        event.setExtra(show);
        EventBusHelper.postEvent(IBusEvent.TYPE_TAB_TOP, event);
    }

    public void send() {
        // Reposts the current show state, with the flags unchanged, only when
        // HomeActivity.SHOW_IMG2 disagrees with it.
        if (HomeActivity.SHOW_IMG2 != isSendShow) {
            sendShowORHide(isSendShow, isSendShow, isSendHide);
        }
    }

    public void toTop() {
        // Posts hide and zeroes the offset by hand, so the two-screen check starts over from the
        // jump to position 0.
        sendShowORHide(false, false, true);
        rvScrollY = 0;
        getPullToRefreshLayout().getRecyclerView().scrollToPosition(0);
    }

    private void initAttention() {
        // Login-gated columns load only when DataManager holds a user; otherwise the error
        // placeholder is turned into a login prompt whose reload view opens the login screen.
        if (column.isLogin()) {
            if (DataManager.getUser() != null) {
                refresh();
            } else {
                getListHelper().getAppLoadingComponent().showPlaceholderView(0);
                getListHelper().getAppLoadingComponent().getErrorDelegate().show(0,
                        getContext().getResources().getString(R.string.please_login_text), null);
                TextView noToLogin = (TextView) getListHelper().getAppLoadingComponent().getErrorDelegate().getReloadView();
                noToLogin.setText(getContext().getResources().getString(R.string.to_login_text));
                noToLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtil.toLogin(getContext(), null);
                    }
                });
            }
        } else {
            refresh();
        }
    }

    @Override
    public RecyclerView.Adapter onCreateAdapter() {
        // The adapter starts without data and is kept in messageAdapter.
        messageAdapter = new MessageAdapter(getActivity(), null);
        return messageAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_news_list;
    }

    @Override
    public void addRequestParams(MapBuilder builder) {
        // Every page request asks for items sorted by createTime ascending.
        builder.pair("orderBy", "createTime asc");
    }

    @Override
    public RequestConfig onCreateRequestConfig() {
        // Uses the url chosen in handleIntentParameter and parses responses as an HttpResult
        // holding a list of MessageItem.
        return new RequestConfig(url,
                (byte) 2,
                new TypeToken<HttpResult<List<MessageItem>>>() {
                }.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventBusHelper.Event event) {
        // A refresh-attention event reloads only login-gated columns; a logout reruns
        // initAttention, which shows the login prompt for such columns when no user is stored.
        if (event.getType() == IBusEvent.TYPE_REFRESH_ATTENTION_LIST) {
            if (column.isLogin()) {
                refresh();
            }
        } else if (event.getType() == IBusEvent.TYPE_LOGOUT) {
            initAttention();
        }
    }


}
