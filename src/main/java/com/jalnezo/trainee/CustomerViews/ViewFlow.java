package com.jalnezo.trainee.CustomerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows the adapter's views one page at a time; a swipe over a quarter of the width turns the page.
 */
public class ViewFlow extends FrameLayout {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private Adapter adapter;
    private CircleFlowIndicator indicator;
    private ViewSwitchListener switchListener;
    private final SparseArray<View> pages = new SparseArray<>();
    private int position;
    private float downX;

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        pages.clear();
        show(0);
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        indicator.setViewFlow(this);
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        switchListener = listener;
    }

    int getPageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    int getPosition() {
        return position;
    }

    private void show(int newPosition) {
        position = newPosition;
        removeAllViews();
        if (position < getPageCount()) {
            View page = pages.get(position);
            if (page == null) {
                page = adapter.getView(position, null, this);
                pages.put(position, page);
            }
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (indicator != null) {
            indicator.invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > getWidth() / 8;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                int target = position;
                if (dx < -getWidth() / 4 && position < getPageCount() - 1) {
                    target = position + 1;
                } else if (dx > getWidth() / 4 && position > 0) {
                    target = position - 1;
                }
                if (target != position) {
                    show(target);
                    if (switchListener != null) {
                        switchListener.onSwitched(pages.get(target), target);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
