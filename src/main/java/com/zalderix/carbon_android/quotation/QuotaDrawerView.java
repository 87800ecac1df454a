/*
 * Drawer content that holds a sliding tab strip over a ViewPager with two list pages,
 * QuotaFragment and then CCERFragment. init inflates the layout, binds the two views, styles the
 * tab strip and then attaches the pager; the bindings must exist before either setup step runs. On
 * each page change the selected tab is made bold and setSlide is called. setSlide locks a
 * DrawerLayout given through setDrawRoot open on any page but the last and unlocks it on the last.
 */
package com.zalderix.carbon_android.quotation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.utils.ScreenUtil;
import com.heaven7.adapter.BaseFragmentPagerAdapter;
import com.heaven7.core.util.BundleHelper;
import com.heaven7.core.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;

import org.heaven7.core.view.SlidingTabLayout;

public class QuotaDrawerView extends LinearLayout {
    @BindView(R.id.slidingTab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    View view;

    /**
     * Set in initTabs when the pager is given its adapter.
     */
    public BaseFragmentPagerAdapter mAdapter;

    /**
     * Optional; setSlide changes its lock mode only when this is non-null.
     */
    DrawerLayout drawRoot;

    public void setDrawRoot(DrawerLayout drawRoot) {
        this.drawRoot = drawRoot;
    }

    public QuotaDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated without a parent, then added to this LinearLayout at the end of init.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_quota_drawer, null);
        // Fills mSlidingTabLayout and mVp from the inflated view; both are null until this runs,
        // so it must come before the two setup calls.
        ButterKnife.bind(this, view);
        initSlidingTabLayout();
        initTabs();
        addView(view);
    }

    private void initSlidingTabLayout() {
        mSlidingTabLayout.setDrawBottomUnderLine(false);
        mSlidingTabLayout.setDrawHorizontalIndicator(true);
        mSlidingTabLayout.setSelectIndicatorHeight(DimenUtil.dip2px(getContext(), 3));
        mSlidingTabLayout.setSelectRelativeTextColorsRes(R.color.c_222222, R.color.c_222222);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.AbsTabColorizer(getContext()) {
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mSlidingTabLayout.toogleSelect(position);

                List<TextView> tabs = mSlidingTabLayout.getTitleTextViews();
                int size = tabs.size();
                for (int i = 0; i < size; i++) {
                    TextView tv = tabs.get(i);
                    // The selected tab gets bold text and every other tab gets normal text; the
                    // size is reset to 15 each time, which setTextSize(float) treats as sp.
                    tv.setTypeface(i == position ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv.setTextSize(15);
                }
                // Updates the drawer lock for the newly selected page.
                QuotaDrawerView.this.setSlide(true);
                mSlidingTabLayout.postInvalidate();
            }
        });

        final int indicatorHeight = DimenUtil.dip2px(getContext(), 3);
        final int underlineHeight = DimenUtil.dip2px(getContext(), 1);
        mSlidingTabLayout.setTabDecoration(new SlidingTabLayout.TabDecoration() {
            // One RectF is reused for every indicator draw instead of being allocated on each
            // call.
            final RectF rectF = new RectF();

            @Override
            public boolean drawHorizontalIndicator(Canvas canvas, Paint paint, Rect tabBounds) {
                // Shrinks the tab by a third of its width on each side, leaving the middle third;
                // a 300 px tab gives a 100 px wide indicator, indicatorHeight tall, with 9 px
                // rounded corners.
                tabBounds.inset(tabBounds.width() / 3, 0);
                tabBounds.top = tabBounds.bottom - indicatorHeight;
                rectF.set(tabBounds);
                canvas.drawRoundRect(rectF, 9, 9, paint);
                return true;
            }

            @Override
            public boolean drawBottomUnderline(Canvas canvas, Paint paint, Rect bounds) {
                // Insets the bounds by the full screen width on each side, then draws a 1 dp strip
                // at the bottom in the E9E9E9 color resource.
                bounds.inset(ScreenUtil.getScreenWidth(getContext()), 0);
                bounds.top = bounds.bottom - underlineHeight;
                paint.setColor(ContextCompat.getColor(getContext(), R.color.c_E9E9E9));
                canvas.drawRect(bounds, paint);
                return true;
            }

            @Override
            public boolean drawVerticalIndicator(Canvas canvas, ViewGroup tabStrip, Paint paint, int position, int positionOffset) {
                // No vertical indicator is drawn.
                return false;
            }
        });
    }

    private void initTabs() {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentActivity activity = (FragmentActivity) getContext();
        mVp.setAdapter(mAdapter = new BaseFragmentPagerAdapter(activity.getSupportFragmentManager(), createListData()));
        mSlidingTabLayout.setViewPager(mVp);
        // ViewPager reports a selection only when the item changes, so going to page 1 first makes
        // the return to page 0 a real change, and the pager ends on the first page.
        mVp.setCurrentItem(1);
        mVp.setCurrentItem(0);
    }

    private List<BaseFragmentPagerAdapter.FragmentData> createListData() {
        Class[] fragClasses = new Class[]{
                QuotaFragment.class,
                CCERFragment.class
        };
        String[] titles = new String[]{"配额", "CCER"};
        List<BaseFragmentPagerAdapter.FragmentData> list = new ArrayList<>();
        // fragClasses and titles are read by the same index, so both arrays must stay the same
        // length. Each page gets its title as arg1 and gets arg2 set to true, which the list
        // fragments read to turn on their header tabs.
        for(int i = 0 , size = fragClasses.length; i < size ;i++){
            String title = titles[i];
            list.add(new BaseFragmentPagerAdapter.FragmentData(title, fragClasses[i], new BundleHelper().putString("arg1", title).putBoolean("arg2", true).getBundle()));
        }
        return list;
    }

    public void setSlide(boolean b) {
        // Compares the current page with the pager's attached child count minus one. With both
        // pages attached, page 0 gives false and locks the drawer open, and page 1 gives true and
        // unlocks it.
        boolean slide = mVp.getCurrentItem() == (mVp.getChildCount() - 1);
        if (drawRoot != null) {
            drawRoot.setDrawerLockMode(!slide ? DrawerLayout.LOCK_MODE_LOCKED_OPEN : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }
}
