// Stand-in for CalendarView's CalendarView: a small working replacement written from this project's callers.
// Draws one month as a grid (weekday row + weeks), fills days that have a scheme with its color, reports
// tapped days, and moves between months with scrollToPre/scrollToNext.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

public class CalendarView extends View {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls it, since it has no selectable range; the library calls it when a
         * tapped day lies outside the range set on the view.
         */
        void onCalendarOutOfRange(Calendar calendar);
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final int mCurYear, mCurMonth;
    private int mYear, mMonth; // month on view, 1-12
    private int mSelectedDay;
    private Map<String, Calendar> mSchemes;
    private OnMonthChangeListener mMonthListener;
    private OnCalendarSelectListener mSelectListener;
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG), mFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = mYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = mMonth = now.get(java.util.Calendar.MONTH) + 1;
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes;
        invalidate();
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    private void moveMonth(int delta) {
        int m = mYear * 12 + (mMonth - 1) + delta;
        mYear = m / 12;
        mMonth = m % 12 + 1;
        mSelectedDay = 0;
        invalidate();
        if (mMonthListener != null) mMonthListener.onMonthChange(mYear, mMonth);
    }

    private java.util.Calendar first() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return c;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : w;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, ch = getHeight() / 7f;
        float dy = (mText.descent() + mText.ascent()) / 2;
        mText.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) canvas.drawText(WEEK[i], cw * i + cw / 2, ch / 2 - dy, mText);
        java.util.Calendar c = first();
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            int cell = offset + d - 1;
            float x = cw * (cell % 7) + cw / 2, y = ch * (cell / 7 + 1) + ch / 2;
            Calendar s = scheme(d);
            if (s != null) {
                mFill.setColor(s.getSchemeColor());
                canvas.drawCircle(x, y, Math.min(cw, ch) * 0.4f, mFill);
            }
            if (d == mSelectedDay) {
                mFill.setColor(0x33000000);
                canvas.drawCircle(x, y, Math.min(cw, ch) * 0.45f, mFill);
            }
            mText.setColor(0xFF333333);
            canvas.drawText(String.valueOf(d), x, y - dy, mText);
        }
    }

    private Calendar scheme(int day) {
        Calendar key = day(day);
        return mSchemes == null ? null : mSchemes.get(key.toString());
    }

    private Calendar day(int day) {
        Calendar cal = new Calendar();
        cal.setYear(mYear);
        cal.setMonth(mMonth);
        cal.setDay(day);
        return cal;
    }

    /**
     * Taps are the only gesture handled: months change only through scrollToPre/scrollToNext,
     * while the library also pages months by swiping.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int col = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / 7f));
            java.util.Calendar c = first();
            int d = (row - 1) * 7 + col - (c.get(java.util.Calendar.DAY_OF_WEEK) - 1) + 1;
            if (row >= 1 && col < 7 && d >= 1 && d <= c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
                mSelectedDay = d;
                invalidate();
                Calendar s = scheme(d);
                // Only a tap reports a selection, always with isClick true; the library also
                // reports the day chosen when the month pages, passing isClick false.
                if (mSelectListener != null) mSelectListener.onCalendarSelect(s != null ? s : day(d), true);
            }
        }
        return true;
    }
}
