/*
 * Binds a BaseListViewActivity for ButterKnife. bind finds the required view with id list_view in
 * the source and casts it into listView, reporting the field name if it is missing; unbind sets
 * the field back to null.
 */
package com.jalnezo.hacommon.BaseClass;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BaseListViewActivity$$ViewBinder<T extends BaseListViewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (PullToRefreshListView) finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
