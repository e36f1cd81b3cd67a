package com.jalnezo.trainee.CustomerViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob, at the view's right end. A tap
 * toggles it and tells the listener; setOn changes it quietly.
 */
public class ShSwitchView extends View implements View.OnClickListener {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    private static final int COLOR_ON = Color.parseColor("#1D8CF0");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private boolean mOn;
    private OnSwitchStateChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mListener = listener;
    }

    public boolean isOn() {
        return mOn;
    }

    public void setOn(boolean on) {
        if (mOn != on) {
            mOn = on;
            invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        mOn = !mOn;
        invalidate();
        if (mListener != null) {
            mListener.onSwitchStateChange(mOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float right = getWidth() - getPaddingRight();
        float w = Math.min(h * 5 / 3, right - getPaddingLeft());
        float top = getPaddingTop();
        mRect.set(right - w, top, right, top + h);
        mPaint.setColor(mOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        float r = h / 2 - h / 15;
        float cx = mOn ? right - h / 2 : right - w + h / 2;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + h / 2, r, mPaint);
    }
}
