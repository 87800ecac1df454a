/*
 * Shows the headline tab as a swipeable pager of columns, with a sliding title strip above it.
 * Columns come from DataManager, and each one becomes a page fragment that gets its title and its
 * JSON form as arguments. Selecting a page restyles the titles, toggles the indicator by column
 * type and may signal HomeActivity through the event bus. HomeActivity reads mVp and mAdapter
 * directly, and bus events can rebuild the pages, jump to one or refetch the columns.
 */
package com.zalderix.carbon_android.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalderix.carbon_android.BaseFragment;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.event.IBusEvent;
import com.zalderix.carbon_android.common.event.OnMultiClickListener;
import com.zalderix.carbon_android.home.bean.ResColumn;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.carbon_android.utils.CommonUtils;
import com.zalderix.carbon_android.utils.ScreenUtil;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.utils.EventBusHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heaven7.adapter.BaseFragmentPagerAdapter;
import com.heaven7.core.util.BundleHelper;
import com.heaven7.core.util.DimenUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.heaven7.core.view.SlidingTabLayout;

public class HomeTabFragment extends BaseFragment {
    @BindView(R.id.slidingTab)
    SlidingTabLayout mSlidingTabLayout;
    /**
     * Public so HomeActivity can read the current page.
     */
    @BindView(R.id.vp)
    public ViewPager mVp;
    @BindView(R.id.classify_tab)
    ImageView classifyTab;
    /**
     * Replaced on every initTabs call; HomeActivity uses it to get the fragment at the current
     * page.
     */
    public BaseFragmentPagerAdapter mAdapter;

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        initSlidingTabLayout();
        initTabs();
        classifyTab.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Logged-out users get a login prompt instead of the column-classification screen.
                if (DataManager.getUser() == null) {
                    CommonUtils.showLoginTip(getContext());
                } else {
                    ActivityUtil.toActivity(getContext(), ClassifyTabActivity.class);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home_tab;
    }

    private void initTabs() {
        mVp.setAdapter(mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), createListData()));
        // A limit of 15 keeps up to 15 pages on each side alive, so switching between columns does
        // not recreate them.
        mVp.setOffscreenPageLimit(15);
        mSlidingTabLayout.setViewPager(mVp);
        // Opens on the second column rather than the first.
        mVp.setCurrentItem(1);
    }


    private List<BaseFragmentPagerAdapter.FragmentData> createListData() {
        List<ResColumn> columns = DataManager.getColumn();
        // A null or empty column list gives no pages.
        if (columns != null && columns.size() != 0) {
            List<BaseFragmentPagerAdapter.FragmentData> lists = new ArrayList<>();
            for (int i = 0; i < columns.size(); i++) {
                String title = columns.get(i).getName();
                lists.add(new BaseFragmentPagerAdapter.FragmentData(title,
                        columns.get(i).getPage(),
                        new BundleHelper().putString("arg1", title)
                                .putString("arg3", new Gson().toJson(columns.get(i)))
                                .getBundle()
                ));
            }
            return lists;
        }
        return new ArrayList<>();
    }

    private void initSlidingTabLayout() {
        mSlidingTabLayout.setDrawBottomUnderLine(false);
        mSlidingTabLayout.setDrawHorizontalIndicator(true);
        mSlidingTabLayout.setSelectIndicatorHeight(DimenUtil.dip2px(getActivity(), 3));
        mSlidingTabLayout.setSelectRelativeTextColorsRes(R.color.c_222222, R.color.c_999999);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.AbsTabColorizer(getActivity()) {
            @Override
            protected int getDividerColorRes(int position) {
                return android.R.color.transparent;
            }

            @Override
            protected int getIndicatorColorRes(int position) {
                return R.color.c_222222;
            }
        });
        mSlidingTabLayout.setCustomTabView(R.layout.tab_message_nav, R.id.tv_tab);
        mSlidingTabLayout.setOnPageChangeListener(new SlidingTabLayout.SlidingPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSlidingTabLayout.toogleSelect(position);
                //设置tab的粗细和文字大小
                List<TextView> titleViews = mSlidingTabLayout.getTitleTextViews();
                for (int j = 0, size = titleViews.size(); j < size; j++) {
                    TextView titleView = titleViews.get(j);
                    titleView.getPaint().setFakeBoldText(j == position);
                    // Selected title is bold at size 25 and the others are normal at 16.
                    titleView.setTextSize((j == position) ? 25 : 16);
                }
                //设置未选中和选中效果

                String type = DataManager.getColumn().get(position).getType();
                // Type "2" columns hide the indicator. If HomeActivity's alternate first-tab image
                // is showing, a TAB_TOP event with false restores its normal look.
                if ("2".equals(type)) {
                    if (HomeActivity.SHOW_IMG2) {
                        EventBusHelper.Event event = new EventBusHelper.Event();
                        event.setExtra(false);
                        EventBusHelper.postEvent(IBusEvent.TYPE_TAB_TOP, event);
                    }
                    mSlidingTabLayout.setDrawHorizontalIndicator(false);
                } else {
                    Fragment fragment = mAdapter.getFragment(position);
                    if (fragment instanceof NewsFragment) {
                        ((NewsFragment) fragment).send();
                    }
                    mSlidingTabLayout.setDrawHorizontalIndicator(true);
                }
                mSlidingTabLayout.postInvalidate();
                GSYVideoManager.onPause();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        final int indicatorHeight = DimenUtil.dip2px(getActivity(), 3);
        final int underlineHeight = DimenUtil.dip2px(getActivity(), 1);

        mSlidingTabLayout.setTabDecoration(new SlidingTabLayout.TabDecoration() {
            final RectF rectF = new RectF();

            @Override
            public boolean drawHorizontalIndicator(Canvas canvas, Paint indicatorPaint, Rect tabRect) {
                // Keeps the middle third of the tab. For example, a 90 px tab is inset 30 px on
                // each side, leaving a 30 px bar that is 3 dp tall at the bottom, drawn with
                // corner radius 9.
                tabRect.inset(tabRect.width() / 3, 0);
                tabRect.top = tabRect.bottom - indicatorHeight;
                rectF.set(tabRect);
                canvas.drawRoundRect(rectF, 9, 9, indicatorPaint);
                return true;
            }

            @Override
            public boolean drawBottomUnderline(Canvas canvas, Paint underlinePaint, Rect dividerRect) {
                // Insets by the full screen width on each side and paints a 1 dp line in c_E9E9E9
                // at the bottom edge.
                dividerRect.inset(ScreenUtil.getScreenWidth(getContext()), 0);
                dividerRect.top = dividerRect.bottom - underlineHeight;
                underlinePaint.setColor(ContextCompat.getColor(getContext(), R.color.c_E9E9E9));
                canvas.drawRect(dividerRect, underlinePaint);
                return true;
            }

            @Override
            public boolean drawVerticalIndicator(Canvas canvas, ViewGroup tabStrip, Paint indicatorPaint, int tabIndex, int selectPosition) {

                // Returning false leaves vertical indicator drawing to the layout itself.
                return false;
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventBusHelper.Event event) {

        // Column edits rebuild the pager from the stored list, logout refetches the list first,
        // and a jump selects the page at the given index.
        if (event.getType() == IBusEvent.TYPE_COLUMN_MODIFY) {
            initTabs();
        } else if (event.getType() == IBusEvent.TYPE_JUMP_COLUMN) {
            EventBusHelper.Event payload = (EventBusHelper.Event) event.getExtra();
            int position = (int) payload.getExtra();
            mVp.setCurrentItem(position);
        } else if (event.getType() == IBusEvent.TYPE_LOGOUT) {
            getColumn();
        }
    }

    @Override
    public boolean shouldObserveEventBus() {
        super.shouldObserveEventBus();
        return true;
    }


    /**
     * Posts an empty body and, on success, stores the returned columns and rebuilds the pages.
     * Errors are ignored, so the pages stay as they were.
     */
    private void getColumn() {
        Map<String, Object> map = new HashMap<String, Object>();
        getNetworkComponent()
                .ofPostBody("api/app/headline/listUserColumn", map)
                .jsonConsume(new TypeToken<HttpResult<List<ResColumn>>>() {
                }.getType(), new Consumer<List<ResColumn>>() {
                    @Override
                    public void accept(List<ResColumn> data) {

                        DataManager.setColumn(data);
                        initTabs();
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

    /**
     * Matches by substring and keeps looping after a hit, so the last match wins. For example,
     * with columns "要闻" and "国际要闻", a search for "要闻" matches both and ends on index 1.
     */
    public void switchColumn(String name) {
        List<ResColumn> columns = DataManager.getColumn();
        if (columns != null) {
            for (int i = 0; i < columns.size(); i++) {
                ResColumn column = columns.get(i);
                if (column.getName().contains(name)) {
                    mVp.setCurrentItem(i);
                }
            }
        }
    }
}
