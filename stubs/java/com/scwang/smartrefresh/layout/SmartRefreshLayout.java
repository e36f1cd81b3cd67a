// Stand-in for SmartRefreshLayout 1.x: a small working replacement written from this project's callers.
// A vertical layout: a text header, the content given in XML, a text footer. Dragging the content past
// its top refreshes, past its end loads more; autoRefresh refreshes; finish* hide the indicators.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The library's layout is a custom ViewGroup that drags the content along with pluggable, animated
 * headers and footers. This stub is a plain vertical LinearLayout: its text indicators only appear
 * and disappear, and the content never moves.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final TextView mHeader, mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true, mEnableLoadMore = true, mBusy;
    private int mDir; // 1: pulling down (refresh), -1: pulling up (load more)
    private float mDownY;
    private final int mSlop, mThreshold;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (64 * getResources().getDisplayMetrics().density);
        mHeader = indicator(context);
        mFooter = indicator(context);
        addView(mHeader);
    }

    private static TextView indicator(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, p, 0, p);
        tv.setVisibility(GONE);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mFooter);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != mHeader && v != mFooter) return v;
        }
        return null;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mHeader.setVisibility(GONE);
        mBusy = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mFooter.setVisibility(GONE);
        mBusy = false;
        return this;
    }

    /** Shows the header and calls the refresh listener on the next loop, as the library's animation does. */
    @Override
    public boolean autoRefresh() {
        if (mBusy || !mEnableRefresh) return false;
        mDir = 1;
        start();
        return true;
    }

    private void start() {
        mBusy = true;
        final boolean refresh = mDir > 0;
        show(refresh ? "正在刷新..." : "正在加载...");
        post(new Runnable() {
            @Override
            public void run() {
                if (refresh && mRefreshListener != null) mRefreshListener.onRefresh(SmartRefreshLayout.this);
                if (!refresh && mLoadMoreListener != null) mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
    }

    private void show(String text) {
        TextView tv = mDir > 0 ? mHeader : mFooter;
        tv.setText(text);
        tv.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mBusy) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDir = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDir == 0) {
            View c = content();
            float dy = ev.getY() - mDownY;
            if (dy > mSlop && mEnableRefresh && (c == null || !c.canScrollVertically(-1))) {
                mDir = 1;
            } else if (dy < -mSlop && mEnableLoadMore && mLoadMoreListener != null && (c == null || !c.canScrollVertically(1))) {
                mDir = -1;
            }
        }
        return mDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mBusy) return super.onTouchEvent(ev);
        if (mDir == 0) {
            onInterceptTouchEvent(ev);
            return true;
        }
        boolean far = (ev.getY() - mDownY) * mDir > mThreshold;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                show(far ? "释放立即" + (mDir > 0 ? "刷新" : "加载") : (mDir > 0 ? "下拉可以刷新" : "上拉加载更多"));
                break;
            case MotionEvent.ACTION_UP:
                if (far) {
                    start();
                    break;
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mHeader.setVisibility(GONE);
                mFooter.setVisibility(GONE);
                mDir = 0;
                break;
        }
        return true;
    }
}
