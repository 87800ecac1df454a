/*
 * Draws a filled line between RecyclerView items. getItemOffsets reserves size px below (vertical)
 * or to the right (horizontal) of each item that hasLine accepts, and onDraw paints the line into
 * exactly that reserved space, so both must use the same test and orientation.
 */
package com.zalderix.carbon_android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given thickness (px) and colour between items: below each item in a vertical
 * list, right of it in a horizontal one. After the last item only when setShowBottom(true).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * False by default, so the last item gets no line.
     */
    private boolean showBottom;

    public RecycleViewDivider(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    private boolean hasLine(View child, RecyclerView parent) {
        // With no adapter count is 0, so count - 1 is -1 and only showBottom can give a line.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 5 items, positions 0 to 3 get a line and position 4 does not.
        return showBottom || parent.getChildAdapterPosition(child) < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line spans the list width inside its padding and starts at the item's bottom
                // edge, filling the gap getItemOffsets left.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
