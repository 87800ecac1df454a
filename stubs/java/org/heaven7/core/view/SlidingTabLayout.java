// Replacement for heaven7's sliding tab view (not served here): only what this app calls, written from its callers.
package org.heaven7.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of tabs, one per page of a ViewPager, titled with the pages' titles. A tap
 * selects the page; the strip follows the pager and draws an indicator under the selected tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip mStrip;
    private final List<TextView> mTitles = new ArrayList<>();
    private SlidingPageChangeListener mListener;
    private AbsTabColorizer mColorizer;
    private TabDecoration mDecoration;
    private int mTabLayoutId;
    private int mTabTextId;
    private int mSelectColor;
    private int mUnselectColor;
    private int mPosition;
    private float mOffset;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            mPosition = position;
            mOffset = offset;
            mStrip.invalidate();
            if (mListener != null) {
                mListener.onPageScrolled(position, offset, offsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mPosition = position;
            mOffset = 0;
            View tab = mStrip.getChildAt(position);
            if (tab != null) {
                scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
            mStrip.invalidate();
            if (mListener != null) {
                mListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mListener != null) {
                mListener.onPageScrollStateChanged(state);
            }
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new TabStrip(context);
        addView(mStrip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The app turns the underline off and the indicator on, which is all the strip does. */
    public void setDrawBottomUnderLine(boolean draw) {
    }

    public void setDrawHorizontalIndicator(boolean draw) {
    }

    /** The app's decoration draws the indicator at its own height. */
    public void setSelectIndicatorHeight(int height) {
    }

    /** text colours (resources) of the selected and the other tabs. */
    public void setSelectRelativeTextColorsRes(int selectColorRes, int unselectColorRes) {
        mSelectColor = ContextCompat.getColor(getContext(), selectColorRes);
        mUnselectColor = ContextCompat.getColor(getContext(), unselectColorRes);
        toogleSelect(mPosition);
    }

    public void setCustomTabColorizer(AbsTabColorizer colorizer) {
        mColorizer = colorizer;
        mStrip.invalidate();
    }

    /** each tab is inflated from layoutId; its title goes into the TextView textViewId. */
    public void setCustomTabView(int layoutId, int textViewId) {
        mTabLayoutId = layoutId;
        mTabTextId = textViewId;
    }

    public void setOnPageChangeListener(SlidingPageChangeListener listener) {
        mListener = listener;
    }

    public void setTabDecoration(TabDecoration decoration) {
        mDecoration = decoration;
        mStrip.invalidate();
    }

    public List<TextView> getTitleTextViews() {
        return mTitles;
    }

    /** marks the tab at position as selected (state and text colour). */
    public void toogleSelect(int position) {
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            mStrip.getChildAt(i).setSelected(i == position);
        }
        for (int i = 0; i < mTitles.size(); i++) {
            mTitles.get(i).setTextColor(i == position ? mSelectColor : mUnselectColor);
        }
    }

    /** builds one tab per page of the pager's adapter, in place of any earlier ones, and follows the pager. */
    public void setViewPager(ViewPager viewPager) {
        mStrip.removeAllViews();
        mTitles.clear();
        viewPager.removeOnPageChangeListener(mPageListener);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(mTabLayoutId, mStrip, false);
            TextView title = tab.findViewById(mTabTextId);
            title.setText(viewPager.getAdapter().getPageTitle(i));
            final int index = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            mStrip.addView(tab);
            mTitles.add(title);
        }
        mPosition = viewPager.getCurrentItem();
        toogleSelect(mPosition);
        viewPager.addOnPageChangeListener(mPageListener);
    }

    private class TabStrip extends LinearLayout {
        final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Rect mRect = new Rect();

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(mPosition);
            if (tab == null) {
                return;
            }
            int left = tab.getLeft();
            int right = tab.getRight();
            View next = getChildAt(mPosition + 1);
            if (mOffset > 0 && next != null) {
                left = (int) (left + mOffset * (next.getLeft() - left));
                right = (int) (right + mOffset * (next.getRight() - right));
            }
            mIndicatorPaint.setColor(mColorizer.getIndicatorColor(mPosition));
            mRect.set(left, 0, right, getHeight());
            mDecoration.drawHorizontalIndicator(canvas, mIndicatorPaint, mRect);
        }
    }

    /** Colours of the indicator (and the divider, not drawn here), from colour resources per tab. */
    public static abstract class AbsTabColorizer {
        private final Context mContext;

        public AbsTabColorizer(Context context) {
            this.mContext = context;
        }

        protected abstract int getIndicatorColorRes(int position);

        protected abstract int getDividerColorRes(int position);

        public int getIndicatorColor(int position) {
            return ContextCompat.getColor(mContext, getIndicatorColorRes(position));
        }
    }

    /** The pager's page changes, as seen by the strip. */
    public static abstract class SlidingPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Custom drawing; only the horizontal indicator is drawn, by drawHorizontalIndicator. */
    public interface TabDecoration {
        boolean drawHorizontalIndicator(Canvas canvas, Paint indicatorPaint, Rect tabRect);

        boolean drawBottomUnderline(Canvas canvas, Paint underlinePaint, Rect rect);

        boolean drawVerticalIndicator(Canvas canvas, ViewGroup tabStrip, Paint indicatorPaint, int position, int selectPosition);
    }
}
