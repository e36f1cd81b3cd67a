/*
 * Wraps a child, such as a map, so that between touching down and lifting the finger the parent
 * views cannot take over the gesture to scroll themselves. It only changes that permission, and
 * every event still goes through normal dispatch.
 */
package com.jalnezo.trainee.CustomerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MyMapViewLayout extends FrameLayout {
    public MyMapViewLayout(Context context) {
        super(context);
    }

    public MyMapViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //请求父组件不要截获事件
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }else if(ev.getAction() == MotionEvent.ACTION_UP) {
            // Lifting the finger lets the parent intercept later gestures again.
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        return super.dispatchTouchEvent(ev);
    }
}
