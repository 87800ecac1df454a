/*
 * Hosts a two-page ViewPager with a sliding tab strip: one page of QuotaFragment and one of
 * CCERFragment, each receiving its tab title under "arg1". initSlidingTabLayout must run before
 * initTabs, so the styling, custom tab view and page listener exist when the pager is attached.
 * Selection is shown by bold text and a short rounded bar under the middle of the tab, since both
 * text color states are the same color.
 */
package com.zalderix.carbon_android.quotation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalderix.carbon_android.BaseFragment;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.utils.ScreenUtil;
import com.heaven7.adapter.BaseFragmentPagerAdapter;
import com.heaven7.core.util.BundleHelper;
import com.heaven7.core.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;

import org.heaven7.core.view.SlidingTabLayout;

public class QuotationFragment2 extends BaseFragment {

    @BindView(R.id.slidingTab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * Built in initTabs; public and holding the page list created by createListData.
     */
    public BaseFragmentPagerAdapter mAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fm_quotation_new;
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        initSlidingTabLayout();
        initTabs();
    }

    private void initSlidingTabLayout() {
        mSlidingTabLayout.setDrawBottomUnderLine(false);
        mSlidingTabLayout.setDrawHorizontalIndicator(true);
        mSlidingTabLayout.setSelectIndicatorHeight(DimenUtil.dip2px(getContext(), 3));
        // Selected and unselected text share one color, so only the bold weight set in
        // onPageSelected marks the current tab.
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
                // Every title is reset to 15 (sp, the TextView default unit) with only the
                // selected one bold; postInvalidate then redraws the strip.
                mSlidingTabLayout.toogleSelect(position);
                final List<TextView> texts = mSlidingTabLayout.getTitleTextViews();
                int size = texts.size();
                TextView tv;
                for (int i = 0; i < size; i++) {
                    tv = texts.get(i);
                    tv.setTypeface((i == position) ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv.setTextSize(15);
                }
                mSlidingTabLayout.postInvalidate();
            }
        });
        // Both sizes are converted from dp to pixels once and captured by the decoration below.
        final int indicatorHeight = DimenUtil.dip2px(getContext(), 3);
        final int underlineHeight = DimenUtil.dip2px(getContext(), 1);

        mSlidingTabLayout.setTabDecoration(new SlidingTabLayout.TabDecoration() {

            //draw indicator
            final RectF rectF = new RectF();

            @Override
            public boolean drawHorizontalIndicator(Canvas canvas, Paint indicatorPaint, Rect dst) {
                // Insetting by a third on each side keeps the middle third: a 300 px tab gives a
                // bar from 100 to 200 px, indicatorHeight tall at the bottom, with 9 px corner
                // radii.
                dst.inset(dst.width() / 3, 0);
                dst.top = dst.bottom - indicatorHeight;
                rectF.set(dst);
                canvas.drawRoundRect(rectF, 9f, 9f, indicatorPaint);
                return true;
            }

            @Override
            public boolean drawBottomUnderline(Canvas canvas, Paint dividerPaint, Rect dst) {
                // Draws an underlineHeight strip at the bottom in c_E9E9E9.
                dst.inset(ScreenUtil.getScreenWidth(getContext()), 0);
                dst.top = dst.bottom - underlineHeight;
                dividerPaint.setColor(ContextCompat.getColor(getContext(), R.color.c_E9E9E9));
                canvas.drawRect(dst, dividerPaint);
                return true;
            }

            @Override
            public boolean drawVerticalIndicator(Canvas canvas, ViewGroup tabStrip, Paint indicatorPaint, int startDiv, int endDiv) {
                // No vertical indicator is drawn.
                return false;
            }
        });

    }


    private void initTabs() {
        mVp.setAdapter(mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), createListData()));
        mSlidingTabLayout.setViewPager(mVp);
        // Moving to page 1 and back makes page 0 a new selection, so the page listener runs for it
        // and the first tab is shown bold from the start.
        mVp.setCurrentItem(1);
        mVp.setCurrentItem(0);
    }

    private List<BaseFragmentPagerAdapter.FragmentData> createListData() {
        // Pages follow array order; fragClasses must have at least as many entries as titles,
        // since the loop is bounded by titles.
        Class<?>[] fragClasses = new Class[]{QuotaFragment.class, CCERFragment.class};
        String[] titles = new String[]{"\u914d\u989d", "CCER"};
        List<BaseFragmentPagerAdapter.FragmentData> list = new ArrayList<>();
        for (int i = 0, len = titles.length; i < len; i++) {
            String title = titles[i];
            // Each page's fragment gets its own title under the "arg1" key.
            list.add(new BaseFragmentPagerAdapter.FragmentData(title, fragClasses[i], new BundleHelper().putString("arg1", title).getBundle()));
        }
        return list;
    }


}
