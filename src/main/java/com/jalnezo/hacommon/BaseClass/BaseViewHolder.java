/*
 * Wraps a RecyclerView row, keeping its root view and a position that stays -1 until setPosition
 * is called.
 */
package com.jalnezo.hacommon.BaseClass;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder{

    private View mView;
    private int mPosition=-1;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
    }

    public View getView() {
        return mView;
    }

    public void setPosition(int position){
        mPosition = position;
    }

}
