package com.jalnezo.trainee.CustomerViews.PieChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: each PieData takes a share of the circle in proportion to its value, going clockwise
 * from the start angle; the name is written in the middle.
 */
public class PieChart extends View {

    private List<PieData> mPieData = new ArrayList<>();
    private String mName = "";
    private float mStartAngle;
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPieData(List<PieData> pieData) {
        mPieData = pieData == null ? new ArrayList<PieData>() : pieData;
        invalidate();
    }

    public void setName(String name) {
        mName = name == null ? "" : name;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (150 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) {
            return;
        }
        float stroke = radius / 4f;
        float r = radius - stroke / 2f;
        mArcPaint.setStrokeWidth(stroke);
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        float total = 0;
        for (PieData d : mPieData) {
            total += Math.max(0, d.getValue());
        }
        float angle = mStartAngle;
        if (total > 0) {
            for (PieData d : mPieData) {
                float sweep = Math.max(0, d.getValue()) / total * 360f;
                mArcPaint.setColor(d.getColor());
                canvas.drawArc(mRect, angle, sweep, false, mArcPaint);
                angle += sweep;
            }
        }
        mTextPaint.setTextSize(r / 3f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(mName, cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
