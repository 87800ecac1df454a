// Replacement for heaven7's sliding tab view (not served here): only what this app calls, written from its callers.
package org.heaven7.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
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
    private ViewPager mViewPager;
    private SlidingPageChangeListener mListener;
    private AbsTabColorizer mColorizer;
    private TabDecoration mDecoration;
    private int mTabLayoutId;
    private int mTabTextId;
    private boolean mDrawUnderline = true;
    private boolean mDrawIndicator = true;
    private int mIndicatorHeight;
    private int mSelectColor = Color.BLACK;
    private int mUnselectColor = Color.GRAY;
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
        mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        mStrip = new TabStrip(context);
        addView(mStrip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setDrawBottomUnderLine(boolean draw) {
        mDrawUnderline = draw;
        mStrip.invalidate();
    }

    public void setDrawHorizontalIndicator(boolean draw) {
        mDrawIndicator = draw;
        mStrip.invalidate();
    }

    public void setSelectIndicatorHeight(int height) {
        mIndicatorHeight = height;
        mStrip.invalidate();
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

    /** builds one tab per page of the pager's adapter and follows the pager. */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mStrip.removeAllViews();
        mTitles.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            TextView title;
            if (mTabLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(mTabLayoutId, mStrip, false);
                title = tab.findViewById(mTabTextId);
            } else {
                title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                int pad = (int) (12 * getResources().getDisplayMetrics().density);
                title.setPadding(pad, 0, pad, 0);
                tab = title;
            }
            title.setText(adapter.getPageTitle(i));
            final int index = i;
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(index));
            mStrip.addView(tab);
            mTitles.add(title);
        }
        mPosition = viewPager.getCurrentItem();
        mOffset = 0;
        toogleSelect(mPosition);
        viewPager.addOnPageChangeListener(mPageListener);
    }

    private class TabStrip extends LinearLayout {
        final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint mUnderlinePaint = new Paint();
        final Rect mRect = new Rect();

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int h = getHeight();
            if (mDrawUnderline) {
                mUnderlinePaint.setColor(mColorizer != null ? mColorizer.getDividerColor(mPosition) : Color.LTGRAY);
                mRect.set(0, 0, getWidth(), h);
                if (mDecoration == null || !mDecoration.drawBottomUnderline(canvas, mUnderlinePaint, mRect)) {
                    canvas.drawRect(0, h - 1, getWidth(), h, mUnderlinePaint);
                }
            }
            View tab = getChildAt(mPosition);
            if (!mDrawIndicator || tab == null) {
                return;
            }
            int left = tab.getLeft();
            int right = tab.getRight();
            View next = getChildAt(mPosition + 1);
            if (mOffset > 0 && next != null) {
                left = (int) (left + mOffset * (next.getLeft() - left));
                right = (int) (right + mOffset * (next.getRight() - right));
            }
            mIndicatorPaint.setColor(mColorizer != null ? mColorizer.getIndicatorColor(mPosition) : mSelectColor);
            mRect.set(left, 0, right, h);
            if (mDecoration == null || !mDecoration.drawHorizontalIndicator(canvas, mIndicatorPaint, mRect)) {
                canvas.drawRect(left, h - mIndicatorHeight, right, h, mIndicatorPaint);
            }
        }
    }

    /** Colours of the indicator and the divider, from colour resources per tab. */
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

        public int getDividerColor(int position) {
            return ContextCompat.getColor(mContext, getDividerColorRes(position));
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

    /** Custom drawing; each method returns true when it drew (the default drawing is then skipped). */
    public interface TabDecoration {
        boolean drawHorizontalIndicator(Canvas canvas, Paint indicatorPaint, Rect tabRect);

        boolean drawBottomUnderline(Canvas canvas, Paint underlinePaint, Rect rect);

        boolean drawVerticalIndicator(Canvas canvas, ViewGroup tabStrip, Paint indicatorPaint, int position, int selectPosition);
    }
}
