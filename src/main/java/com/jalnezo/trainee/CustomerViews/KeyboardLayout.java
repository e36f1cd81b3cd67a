package com.jalnezo.trainee.CustomerViews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/** FrameLayout that tells its listener when the soft keyboard shows or hides. */
public class KeyboardLayout extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean visible, int keyboardHeight);
    }

    private KeyboardLayoutListener mListener;
    private boolean mVisible;
    private final Rect mRect = new Rect();

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        getWindowVisibleDisplayFrame(mRect);
        int screenHeight = getRootView().getHeight();
        int keyboardHeight = screenHeight - mRect.bottom;
        // More than a quarter of the screen hidden at the bottom is taken as the keyboard.
        boolean visible = screenHeight > 0 && keyboardHeight > screenHeight / 4;
        if (visible != mVisible) {
            mVisible = visible;
            if (mListener != null) {
                mListener.onKeyboardStateChanged(visible, visible ? keyboardHeight : 0);
            }
        }
    }
}
