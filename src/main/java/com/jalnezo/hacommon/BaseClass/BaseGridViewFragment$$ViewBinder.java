/*
 * Binds a BaseGridViewFragment for ButterKnife. bind finds the required view with id grid_view in
 * the source and casts it into gridView, reporting the field name if it is missing; unbind sets
 * the field back to null.
 */
package com.jalnezo.hacommon.BaseClass;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class BaseGridViewFragment$$ViewBinder<T extends BaseGridViewFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = (PullToRefreshGridView) finder.castView(view, R.id.grid_view, "field 'gridView'");
    }

    @Override
    public void unbind(T target) {
        target.gridView = null;
    }
}
