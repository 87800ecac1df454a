/*
 * Gives every item the same fixed px margins by reporting them as item offsets.
 */
package com.zalderix.carbon_android.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds the same space (px) around every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public SpaceItemDecoration(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rect order is left, top, right, bottom; the constructor takes left, right, top, bottom.
        // Spaces of neighbours add up: bottom 10 and top 10 leave 20 px between items.
        outRect.set(left, top, right, bottom);
    }
}
