package com.jalnezo.trainee.CustomerViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands in for a content view (the bound view) while its data loads: a spinner while loading, a
 * "tap to retry" text on error, and out of the way (content shown) on success. A tap on the error
 * text calls the refresh listener, or this view's own click listener when none is set.
 */
public class LoadDataLayout extends FrameLayout {

    private final ProgressBar mProgressBar;
    private final TextView mErrorView;
    private View mBindView;
    private View.OnClickListener mRefreshListener;

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mErrorView = new TextView(context);
        mErrorView.setText("加载失败，点击重试");
        mErrorView.setTextColor(Color.parseColor("#999999"));
        mErrorView.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        mErrorView.setPadding(pad, pad, pad, pad);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRefreshListener != null) {
                    mRefreshListener.onClick(LoadDataLayout.this);
                } else {
                    performClick();
                }
            }
        });
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mProgressBar.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
    }

    public void setBindView(View view) {
        mBindView = view;
    }

    public void setRefreshListener(View.OnClickListener listener) {
        mRefreshListener = listener;
    }

    public void showLoading() {
        show(true, false);
    }

    public void showError() {
        show(false, true);
    }

    public void showSuccess() {
        setVisibility(GONE);
        if (mBindView != null) {
            mBindView.setVisibility(VISIBLE);
        }
    }

    private void show(boolean loading, boolean error) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mErrorView.setVisibility(error ? VISIBLE : GONE);
        if (mBindView != null) {
            mBindView.setVisibility(GONE);
        }
    }
}
