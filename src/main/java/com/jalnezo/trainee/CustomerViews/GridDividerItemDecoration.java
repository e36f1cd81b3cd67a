/*
 * Reserves mWidth pixels to the right of and below each item in getItemOffsets; onDraw then paints
 * those strips for every visible child, so neighbouring cells are separated by one line. Because
 * onDraw runs beneath the items, the colour shows only in the reserved gaps.
 */
package com.jalnezo.trainee.CustomerViews;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Grid lines of the given width and colour at the right and bottom of every cell. */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mWidth;
    private final Paint mPaint = new Paint();

    public GridDividerItemDecoration(int width, int color) {
        mWidth = width;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mWidth, mWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            // The right strip reaches mWidth below the cell to fill the corner where the lines
            // meet. Example: a cell spanning 0..100 with width 2 gets a right strip at x 100..102,
            // y 0..102.
            c.drawRect(r, t, r + mWidth, b + mWidth, mPaint);
            c.drawRect(l, b, r, b + mWidth, mPaint);
        }
    }
}
