/*
 * Keeps a private copy of the rows. Each view type inflates its own row from the subclass's
 * layout, and taps are reported by the row's adapter position at the time of the tap. refresh
 * swaps in a new copy and redraws everything. loadMore appends to the copy and notifies only the
 * new range. Edits made to the list returned by getmList bypass both, so they are shown only after
 * an explicit notify.
 */
package com.jalnezo.hacommon.BaseClass;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import butterknife.ButterKnife;

/**
 * RecyclerView adapter over a list. Subclasses give the row layout and fill it in covert; their
 * ButterKnife fields are bound to the row before covert runs.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    protected Context mContext;
    protected LayoutInflater mInflater;
    private List<T> mList;
    private OnRecyclerViewItemClickListener mListener;

    public BaseRecyclerAdapter(Context context, Collection<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A null collection gives an empty list. Any other collection is copied into a new
        // ArrayList, so later changes to the caller's collection never reach the adapter.
        mList = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    protected abstract int getContentView(int viewType);

    protected abstract void covert(BaseViewHolder holder, T data, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(getContentView(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setPosition(position);
        // Binds the adapter's own annotated fields, not the holder's, to this row. Those fields
        // therefore always point at the views of the row bound most recently.
        ButterKnife.bind(this, holder.getView());
        covert(holder, mList.get(position), position);
        // A fresh listener is set on every bind. It reads the holder's position when tapped rather
        // than the bound position, because the row may have moved since binding. NO_POSITION,
        // which occurs while a change is still pending, is ignored.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the adapter's own list rather than a copy. refresh replaces it, so a reference kept
     * across a refresh goes stale.
     */
    public List<T> getmList() {
        return mList;
    }

    /** Replaces the rows with a copy of list. */
    public void refresh(Collection<T> list) {
        mList = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    /** Appends list after the current rows. */
    public void loadMore(Collection<T> list) {
        if (list != null && !list.isEmpty()) {
            // Example: with 10 rows, appending 5 notifies an insertion of 5 items starting at
            // index 10. A null or empty input changes nothing and sends no notification.
            int start = mList.size();
            mList.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    /** Rebinds every row after the list was changed through getmList(). */
    public void notifyListDataSetChanged() {
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }
}
