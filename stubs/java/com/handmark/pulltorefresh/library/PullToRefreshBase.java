// Stand-in for Android-PullToRefresh's PullToRefreshBase: a small working replacement written from this
// project's callers. A vertical layout around the refreshable view with a text indicator; a drag past
// the top (or past the end in Mode.BOTH) or setRefreshing/autoRefresh calls the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only two of the library's modes; the library also has DISABLED, PULL_FROM_END and
     * MANUAL_REFRESH_ONLY.
     */
    public enum Mode { PULL_FROM_START, BOTH }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T mRefreshableView;
    protected final TextView mHeader, mFooter;
    private final boolean mBuilt;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mListener;
    private OnRefreshListener2<T> mListener2;
    private boolean mRefreshing;
    private int mDir; // 1: pulling down from the start, -1: pulling up from the end
    private float mDownY;
    private final int mSlop, mThreshold;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (64 * getResources().getDisplayMetrics().density);
        mHeader = indicator(context);
        mFooter = indicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        placeViews();
        mBuilt = true;
    }

    private static TextView indicator(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, p, 0, p);
        tv.setVisibility(GONE);
        return tv;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Places the indicators and the refreshable view; list views put the indicators inside the list. */
    protected void placeViews() {
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Children given in XML go into the refreshable view, as in the library. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mBuilt && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
        mListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener2 = listener;
        mListener = null;
    }

    /** Shows the refreshing state and then calls the listener as a pull down would. */
    public final void setRefreshing(boolean doScroll) {
        if (mRefreshing) return;
        mDir = 1;
        mRefreshing = true;
        show("正在刷新...");
        if (doScroll) {
            post(new Runnable() {
                @Override
                public void run() {
                    mDir = 1; // still a pull down, even when a refresh completed meanwhile
                    callListener();
                }
            });
        } else {
            callListener();
        }
    }

    public final void autoRefresh() {
        setRefreshing(true);
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mDir = 0;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private void callListener() {
        if (mListener != null) {
            mListener.onRefresh(this);
        } else if (mListener2 != null) {
            if (mDir > 0) mListener2.onPullDownToRefresh(this);
            else mListener2.onPullUpToRefresh(this);
        }
    }

    private void show(String text) {
        TextView tv = mDir > 0 ? mHeader : mFooter;
        tv.setText(text);
        tv.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || !isEnabled()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDir = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDir == 0) {
            float dy = ev.getY() - mDownY;
            if (dy > mSlop && !mRefreshableView.canScrollVertically(-1)) {
                mDir = 1;
            } else if (dy < -mSlop && mMode == Mode.BOTH && !mRefreshableView.canScrollVertically(1)) {
                mDir = -1;
            }
        }
        return mDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) return super.onTouchEvent(ev);
        if (mDir == 0) {
            onInterceptTouchEvent(ev);
            return true;
        }
        boolean far = (ev.getY() - mDownY) * mDir > mThreshold;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the indicator text changes while dragging, and onRefreshComplete hides it
                // at once; in the library the header is pulled into view with the finger and
                // scrolled back when the refresh completes.
                show(far ? (mDir > 0 ? "松开刷新" : "松开加载") : (mDir > 0 ? "下拉刷新" : "上拉加载更多"));
                return true;
            case MotionEvent.ACTION_UP:
                if (far) {
                    mRefreshing = true;
                    show(mDir > 0 ? "正在刷新..." : "正在加载...");
                    callListener();
                    return true;
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
        }
        return true;
    }
}
