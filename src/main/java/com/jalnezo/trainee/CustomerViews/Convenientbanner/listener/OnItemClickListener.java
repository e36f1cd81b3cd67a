/*
 * Callback interface that reports a click on an item by its position.
 */
package com.jalnezo.trainee.CustomerViews.Convenientbanner.listener;

/**
 * 条目点击事件
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
