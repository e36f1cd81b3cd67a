package com.jalnezo.trainee.CustomerViews.Convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * ViewHolder接口
 */
public interface Holder<T>{
    /**
     * 创建View
     */
    public View createView(Context context);

    /**
     *更新UI
     */
    public void UpdateUI(Context context, int position, T data);


}
