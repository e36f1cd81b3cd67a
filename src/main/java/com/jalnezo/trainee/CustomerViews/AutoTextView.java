/*
 * A TextSwitcher that rolls through a list of strings. setNewInfoList stores a copy of the list,
 * and startRoll shows the first string and schedules mRollRunnable. Every 3 seconds that runnable
 * moves to the next index, wrapping to 0, reposts itself, and reports each shown index to
 * delegate. The timer runs on the view's own message queue: stopRoll and detaching remove it, and
 * reattaching resumes it unless rolling was stopped.
 */
package com.jalnezo.trainee.CustomerViews;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line text that rolls upward through a list of strings, one every few seconds. The delegate
 * is told the index of each string as it comes into view.
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface AutoRollTextSelectItem {
        void autoRollTextSelect(int position);
    }

    private static final long ROLL_INTERVAL = 3000;

    public AutoRollTextSelectItem delegate;
    private final List<String> mInfoList = new ArrayList<>();
    private int mIndex;
    private boolean mRolling;

    /**
     * Stops without reposting once rolling is off or fewer than two strings remain, so a single
     * string stays put. Example: with 3 strings and mIndex 2, (2+1)%3 shows index 0.
     */
    private final Runnable mRollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mRolling || mInfoList.size() < 2) {
                return;
            }
            show((mIndex + 1) % mInfoList.size());
            postDelayed(this, ROLL_INTERVAL);
        }
    };

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // Incoming text slides up from one view-height below and outgoing text slides up one
        // height out, each over 400 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(400);
        return a;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setSingleLine(true);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        t.setTextColor(Color.parseColor("#444444"));
        return t;
    }

    /**
     * Rolling is neither started nor stopped here; a running roll continues with the new list and
     * shows index 1 on its next tick.
     */
    public void setNewInfoList(List<String> list) {
        mInfoList.clear();
        if (list != null) {
            mInfoList.addAll(list);
        }
        mIndex = 0;
    }

    /** Shows the first string and, with two or more, rolls on every few seconds. */
    public void startRoll() {
        if (mInfoList.isEmpty()) {
            return;
        }
        mRolling = true;
        // setCurrentText switches without animation, so the first string appears at once.
        setCurrentText(mInfoList.get(0));
        mIndex = 0;
        if (delegate != null) {
            delegate.autoRollTextSelect(0);
        }
        // Removing before posting leaves at most one pending tick when startRoll is called
        // repeatedly.
        removeCallbacks(mRollRunnable);
        postDelayed(mRollRunnable, ROLL_INTERVAL);
    }

    public void stopRoll() {
        mRolling = false;
        removeCallbacks(mRollRunnable);
    }

    private void show(int index) {
        mIndex = index;
        setText(mInfoList.get(index));
        if (delegate != null) {
            delegate.autoRollTextSelect(index);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a roll that was never stopped resumes here, one full interval after reattaching,
        // from the current index.
        if (mRolling) {
            removeCallbacks(mRollRunnable);
            postDelayed(mRollRunnable, ROLL_INTERVAL);
        }
    }
}
