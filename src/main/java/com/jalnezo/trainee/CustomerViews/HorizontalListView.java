/*
 * An AdapterView that keeps every adapter item as a child, laid side by side from the left padding
 * and shifted left by mOffset. A data change or a new adapter sets mDataChanged, so the next
 * measure or layout rebuilds all children through fillChildren, which also measures them and sums
 * mContentWidth. Drags reported by the GestureDetector change mOffset, clamped to the content
 * width, and move the children directly. A single tap finds the child under the finger and calls
 * performItemClick. dispatchTouchEvent passes every event both to the children and to the
 * detector.
 */
package com.jalnezo.trainee.CustomerViews;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Adapter view that lays its items out in one row and scrolls sideways by dragging. Every item
 * view is made once per data change (the lists here are short); a tap on an item goes to the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private int mOffset;
    private int mContentWidth;
    /**
     * Starts true, so the first measure builds the children before any observer callback has
     * arrived.
     */
    private boolean mDataChanged = true;
    private final Rect mHitRect = new Rect();
    private final GestureDetector mGesture;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report scrolls and taps
                // for that gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getParent() != null) {
                    // Once a drag begins, the parent is stopped from taking over the rest of the
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is positive when the finger moves left, which raises mOffset and
                // shifts the content left.
                scrollByOffset((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(mHitRect);
                    if (mHitRect.contains((int) e.getX(), (int) e.getY())) {
                        // The child index equals the adapter position, because children are
                        // created for every item in order from 0.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregisters from the old adapter so that its changes no longer rebuild this view.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // A new adapter always starts scrolled to the beginning.
        mOffset = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Selection is not supported: this does nothing, and getSelectedView returns none.
     */
    @Override
    public void setSelection(int position) {
    }

    private void fillChildren(int heightMeasureSpec) {
        if (mDataChanged) {
            mDataChanged = false;
            // All old children are dropped and new ones are made with no convertView, so nothing
            // is reused across changes.
            removeAllViewsInLayout();
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View child = mAdapter.getView(i, null, this);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                addViewInLayout(child, -1, lp, true);
            }
        }
        int h = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Children get at most the height available inside the padding, or unlimited height when
        // the parent sets no limit. Example: EXACTLY 120 with 10 px padding at top and bottom
        // gives children AT_MOST 100.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.AT_MOST);
        mContentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A positive pixel width in the child's params is used exactly; MATCH_PARENT or
            // WRAP_CONTENT (negative constants) lets the child size itself without a bound.
            int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : childHeightSpec;
            child.measure(widthSpec, heightSpec);
            mContentWidth += child.getMeasuredWidth();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fillChildren(heightMeasureSpec);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            maxHeight = Math.max(maxHeight, getChildAt(i).getMeasuredHeight());
        }
        // Asks for the full content width plus padding; resolveSize keeps it within an AT_MOST
        // limit or replaces it with an EXACTLY size.
        int width = resolveSize(mContentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mDataChanged) {
            // Data that changed after the last measure is rebuilt here, using the height this
            // layout was given.
            fillChildren(MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.AT_MOST));
        }
        // Clamping before placing keeps the offset valid after a change in view width or content
        // width.
        clampOffset();
        int x = getPaddingLeft() - mOffset;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(x, top, x + w, top + child.getMeasuredHeight());
            x += w;
        }
    }

    private void clampOffset() {
        // Example: content 500 wide in a 300-wide view with no padding gives a maximum offset of
        // 200, so a drag to 250 is held at 200; content narrower than the view gives 0.
        int max = Math.max(0, mContentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
        mOffset = Math.max(0, Math.min(mOffset, max));
    }

    private void scrollByOffset(int dx) {
        int old = mOffset;
        mOffset += dx;
        clampOffset();
        // Children are moved by the change that actually survived clamping instead of being laid
        // out again, so a drag needs no layout pass.
        int delta = old - mOffset;
        if (delta != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(delta);
            }
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, and the detector always sees it too, so dragging across a
        // child still scrolls; the event counts as handled if either took it.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }
}
