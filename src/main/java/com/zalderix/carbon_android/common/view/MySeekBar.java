/*
 * Horizontal slider drawn on a canvas: a coloured track left of the thumb, by default a thinner
 * grey track right of it, and a circular thumb that grows while dragged. XML attributes or the
 * chained setters supply range, sizes and colours; onMeasure fixes the track ends, onDraw places
 * the thumb from progress_default, and touches write progress_default back and notify the
 * listener. startAnim can instead drive progress by itself; the animation is cancelled on detach
 * and restarted from zero on reattach.
 */
package com.zalderix.carbon_android.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.utils.CommonUtils;

public class MySeekBar extends View {
    //最大值，最小值，默认值
    private float progress_max;
    private float progress_min;
    private float progress_default;
    //左边条的高度
    private int track_left_height;
    //右边条的高度
    private int track_right_height;
    //左边条的颜色
    private int track_left_color;
    //右边条的颜色
    private int track_right_color;
    //滑块默认的颜色，半径大小
    private int thumb_color_default;
    private int thumb_radius_default;
    //滑块处于拖动状态时的颜色，半径大小
    private int thumb_color_on_dragging;
    private int thumb_radius_on_dragging;
    //滑块的实时半径
    private int thumb_radius;
    //滑块是否处于拖动状态
    private boolean dragging;
    //startAnim的动画，离开窗口时取消，回到窗口时重新开始
    private ValueAnimator valueAnimator;

    private Paint paint;
    //进度条左右的横坐标，中间的纵坐标确定
    private int xLeft, xRight, yCenter;

    public void setSeekBarProListener(SeekBarProListener seekBarProListener) {
        this.seekBarProListener = seekBarProListener;
    }

    /**
     * Optional; when null, dragging still moves the thumb but reports nothing.
     */
    private SeekBarProListener seekBarProListener;

    public interface SeekBarProListener {
        /**
         * Receives the dragged progress truncated to a whole number, so 49.8 arrives as 49.
         */
        public void setPro(long value);
    }

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar, defStyleAttr, 0);
        // Missing attributes fall back to a 0 to 100 range with the start value at the minimum.
        progress_max = ta.getFloat(R.styleable.MySeekBar_progress_max, 100);
        progress_min = ta.getFloat(R.styleable.MySeekBar_progress_min, 0);
        progress_default = ta.getFloat(R.styleable.MySeekBar_progress_default, progress_min);

        // Size defaults chain from a left track height of 8 dp converted to pixels: right track 2
        // dp thinner, thumb radius 2 dp more than the left track, dragging radius 2 dp more again;
        // colours chain the same way, with the thumb taking the left track colour.
        track_left_height = ta.getDimensionPixelSize(R.styleable.MySeekBar_track_left_height, CommonUtils.dip2px(getContext(), 8));
        track_right_height = ta.getDimensionPixelSize(R.styleable.MySeekBar_track_right_height, track_left_height - CommonUtils.dip2px(getContext(), 2));
        track_left_color = ta.getColor(R.styleable.MySeekBar_track_left_color, 0xFF0000FF);
        track_right_color = ta.getColor(R.styleable.MySeekBar_track_right_color, 0xFFCCCCCC);
        thumb_color_default = ta.getColor(R.styleable.MySeekBar_thumb_color_default, track_left_color);
        thumb_radius_default = ta.getDimensionPixelSize(R.styleable.MySeekBar_thumb_radius_default, track_left_height + CommonUtils.dip2px(getContext(), 2));
        thumb_color_on_dragging = ta.getColor(R.styleable.MySeekBar_thumb_color_on_dragging, thumb_color_default);
        thumb_radius_on_dragging = ta.getDimensionPixelSize(R.styleable.MySeekBar_thumb_radius_on_dragging, thumb_radius_default + CommonUtils.dip2px(getContext(), 2));

        // The TypedArray is recycled once every value is read and must not be read afterwards.
        ta.recycle();
        // The thumb starts at its resting radius; only touch handling switches it to the dragging
        // radius.
        thumb_radius = thumb_radius_default;
        initPaint();
    }

    public float getProgressMax() {
        return progress_max;
    }

    /**
     * The setters only store the value and return this for chaining; none calls invalidate or
     * requestLayout, so changes show on the next draw, and layout-affecting sizes only after the
     * next measure.
     */
    public MySeekBar setProgressMax(float progress_max) {
        this.progress_max = progress_max;
        return this;
    }

    public float getProgressMin() {
        return progress_min;
    }

    public MySeekBar setProgressMin(float progress_min) {
        this.progress_min = progress_min;
        return this;
    }

    public float getProgressDefault() {
        return progress_default;
    }

    public MySeekBar setProgressDefault(float progress_default) {
        this.progress_default = progress_default;
        return this;
    }

    public int getTrackLeftHeight() {
        return track_left_height;
    }

    public MySeekBar setTrackLeftHeight(int track_left_height) {
        this.track_left_height = track_left_height;
        return this;
    }

    public int getTrackRightHeight() {
        return track_right_height;
    }

    public MySeekBar setTrackRightHeight(int track_right_height) {
        this.track_right_height = track_right_height;
        return this;
    }

    public int getTrackLeftColor() {
        return track_left_color;
    }

    public MySeekBar setTrackLeftColor(int track_left_color) {
        this.track_left_color = track_left_color;
        return this;
    }

    public int getTrackRightColor() {
        return track_right_color;
    }

    public MySeekBar setTrackRightColor(int track_right_color) {
        this.track_right_color = track_right_color;
        return this;
    }

    public int getThumbColorDefault() {
        return thumb_color_default;
    }

    public MySeekBar setThumbColorDefault(int thumb_color_default) {
        this.thumb_color_default = thumb_color_default;
        return this;
    }

    public int getThumbRadiusDefault() {
        return thumb_radius_default;
    }

    public MySeekBar setThumbRadiusDefault(int thumb_radius_default) {
        this.thumb_radius_default = thumb_radius_default;
        return this;
    }

    public int getThumbColorOnDragging() {
        return thumb_color_on_dragging;
    }

    public MySeekBar setThumbColorOnDragging(int thumb_color_on_dragging) {
        this.thumb_color_on_dragging = thumb_color_on_dragging;
        return this;
    }

    public int getThumbRadiusOnDragging() {
        return thumb_radius_on_dragging;
    }

    public MySeekBar setThumbRadiusOnDragging(int thumb_radius_on_dragging) {
        this.thumb_radius_on_dragging = thumb_radius_on_dragging;
        return this;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Round caps extend each track line by half its stroke width at both ends, so the track
        // ends look rounded.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is always twice the dragging radius plus the vertical padding, whatever the height
        // spec; width prefers 180dp within the spec. For example, 12dp at density 2 without padding
        // gives a 48 px height.
        setMeasuredDimension(resolveSize(CommonUtils.dip2px(getContext(), 180), widthMeasureSpec), 
                thumb_radius_on_dragging * 2 + getPaddingTop() + getPaddingBottom());
        //确定进度条横纵坐标
        xLeft = getPaddingLeft() + thumb_radius_on_dragging;
        // Insetting both ends by the dragging radius keeps the largest thumb inside the view at
        // either end; a 360 px width with no padding and a 12 px radius gives a track from 12 to
        // 348.
        xRight = getMeasuredWidth() - getPaddingRight() - thumb_radius_on_dragging;
        yCenter = getPaddingTop() + thumb_radius_on_dragging;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thumb offset is progress as a share of max times the track length, truncated to
        // whole pixels; progress 25, max 100 and a 400 px track give 100 px. progress_min plays no
        // part, matching calculateDraggingX inside the track.
        int offset = (int) (progress_default / progress_max * (xRight - xLeft));
        // The right track is drawn first so the left track and then the thumb paint over their
        // shared point at xLeft + offset.
        drawRightTrack(canvas, offset);
        drawLeftTrack(canvas, offset);
        drawThumb(canvas, offset);
    }

    private void drawLeftTrack(Canvas canvas, int offset) {
        paint.setColor(track_left_color);
        paint.setStrokeWidth(track_left_height);
        canvas.drawLine(xLeft, yCenter, xLeft + offset, yCenter, paint);
    }

    private void drawThumb(Canvas canvas, int offset) {
        // The colour follows the dragging flag, while the radius comes from thumb_radius, which
        // touch handling sets at the same time.
        paint.setColor(dragging ? thumb_color_on_dragging : thumb_color_default);
        canvas.drawCircle(xLeft + offset, yCenter, thumb_radius, paint);
    }

    private void drawRightTrack(Canvas canvas, int offset) {
        paint.setColor(track_right_color);
        paint.setStrokeWidth(track_right_height);
        canvas.drawLine(xLeft + offset, yCenter, xRight, yCenter, paint);
    }

    public void startAnim() {
        // Progress runs from 0 to 100 in whole steps over 50 s, so about 2 units a second, then
        // jumps back to 0 and repeats while the view is in a window. It overwrites progress_default
        // without regard to min and max.
        valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(50000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                progress_default = (int) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (valueAnimator != null) {
            // Starting a cancelled animator runs it from 0 again, so progress restarts from the
            // beginning when the view returns to a window.
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    //在这个方法内更改progress_default的值，以及thumb_radius的值，并通过invalidate()通知系统绘制界面
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // performClick runs on each down and each move, so a click listener set on this
                // view fires repeatedly during a drag.
                performClick();
                // Stops parents such as a scroll view from taking over the gesture once it starts
                // here.
                getParent().requestDisallowInterceptTouchEvent(true);
                thumb_radius = thumb_radius_on_dragging;
                dragging = true;
                float x = event.getX();
                // Progress follows the finger on every down and move and is reported each time,
                // clamped to min or max when the finger is past a track end.
                progress_default = calculateDraggingX(x);
                if (seekBarProListener != null) {
                    seekBarProListener.setPro((long) progress_default);
                }
                break;
            default:
                // Up, cancel and every other action return the thumb to its normal size and colour
                // without changing progress.
                thumb_radius = thumb_radius_default;
                dragging = false;
                break;
        }
        invalidate();
        // Returning true claims the whole gesture, so the view keeps receiving the moves and the
        // final up.
        return true;
    }
    //计算，返回滑块对应的数值（当前滑动进度）
    private float calculateDraggingX(float x) {
        if (x < xLeft) {
            // Past the track's left end the value snaps to progress_min, and past the right end to
            // progress_max.
            return progress_min;
        } else if (x > xRight) {
            return progress_max;
        } else {
            // Inside the track, the value is the share of the track left of x, as onDraw places
            // the thumb. For example, x = 212 on a track from 12 to 412 with max 100 gives 50.
            return (x - xLeft) / (xRight - xLeft) * progress_max;
        }
    }
}
