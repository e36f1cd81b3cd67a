/*
 * Draws one circle per page of the linked ViewFlow as a centred row: the circle at the ViewFlow's
 * current position is filled and the others are outlined. The link is made through the
 * package-private setViewFlow. Every setter triggers a redraw.
 */
package com.jalnezo.trainee.CustomerViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles under a ViewFlow, the current page's filled.
 */
public class CircleFlowIndicator extends View {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewFlow viewFlow;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a ViewFlow the count is 0 and nothing is drawn, so getPosition is never called
        // on null.
        int count = viewFlow == null ? 0 : viewFlow.getPageCount();
        // The radius is a quarter of the height and centres are four radii apart. Example: height
        // 40 gives radius 10 and step 40; with 3 pages in a width of 200, the centres fall at 60,
        // 100 and 140.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float x = (getWidth() - step * (count - 1)) / 2;
        for (int i = 0; i < count; i++, x += step) {
            canvas.drawCircle(x, getHeight() / 2f, radius, i == viewFlow.getPosition() ? fillPaint : strokePaint);
        }
    }
}
