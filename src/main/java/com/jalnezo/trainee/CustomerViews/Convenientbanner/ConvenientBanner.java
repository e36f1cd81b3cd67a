/*
 * A RelativeLayout holding a full-size ViewPager and a row of indicator dots, both built in code.
 * setPages installs a BannerAdapter that gets a Holder from the CBViewHolderCreator for each page,
 * and the holder builds the page view and fills it from the data item. A page-change listener
 * recolours the dots. startTurning posts mTurnTask on the view's queue; the task advances one
 * page, wraps after the last and reposts itself until stopTurning or detach. Setters return this,
 * so calls can be chained.
 */
package com.jalnezo.trainee.CustomerViews.Convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnezo.trainee.CustomerViews.Convenientbanner.holder.CBViewHolderCreator;
import com.jalnezo.trainee.CustomerViews.Convenientbanner.holder.Holder;
import com.jalnezo.trainee.CustomerViews.Convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: a ViewPager whose pages come from holders, a row of indicator dots, and
 * optional automatic paging (startTurning) that wraps from the last page to the first.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Horizontal placement of the dot row, applied by setPageIndicatorAlign.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final List<ImageView> mDots = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mHolderCreator;
    /**
     * Two drawable ids: [0] for pages not shown and [1] for the current page; when null, setPages
     * builds no dots.
     */
    private int[] mIndicatorIds;
    private OnItemClickListener mOnItemClickListener;
    private long mTurningTime;
    private boolean mTurning;

    /**
     * Example: with 3 pages and page 2 showing, (2+1)%3 moves to page 0. With one page or none,
     * nothing moves and the task stops reposting.
     */
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            if (mTurning && count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, mTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Gives the pager a unique id, since view state is saved and restored by id.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        mIndicatorLayout.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The row starts at bottom centre; setPageIndicatorAlign later swaps only the horizontal
        // rule.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(mIndicatorLayout, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        // A null list becomes an empty one; a given list is held as is, not copied.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        // A new adapter on each call makes the pager rebuild its pages from the new data.
        mViewPager.setAdapter(new BannerAdapter());
        // Rebuilds the dots so that their number matches the new data when setPageIndicator was
        // called earlier.
        if (mIndicatorIds != null) {
            setPageIndicator(mIndicatorIds);
        }
        return this;
    }

    /** Indicator dots: ids[0] for other pages, ids[1] for the current page. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        mIndicatorLayout.removeAllViews();
        mDots.clear();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        // One dot per data item present now; if called before setPages this makes no dots until
        // setPages rebuilds them.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            mIndicatorLayout.addView(dot, lp);
            mDots.add(dot);
        }
        // Images are set at once for the current page; with fewer than two ids the dots stay
        // without images.
        updateDots(mViewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicatorLayout.getLayoutParams();
        // Each rule is either set or cleared (0 removes it), so switching alignment also drops the
        // CENTER_HORIZONTAL rule set in the constructor.
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        mIndicatorLayout.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /** Starts paging on every turningTime ms. */
    public ConvenientBanner startTurning(long turningTime) {
        // Stopping first removes any pending task, so repeated calls don't stack timers.
        stopTurning();
        mTurning = true;
        mTurningTime = turningTime;
        // The first move comes after one full interval.
        postDelayed(mTurnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    private void updateDots(int current) {
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(i == current ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // mTurning stays true here but nothing reposts the task on reattach; turning resumes only
        // through another startTurning call.
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new holder and view are made for each page the pager creates; no views are reused.
            // The creator's holders must accept T for the unchecked cast to hold.
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            // The listener reports the page's position, which is also its index in mDatas.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, which is why isViewFromObject
            // compares by identity.
            container.removeView((View) object);
        }
    }
}
