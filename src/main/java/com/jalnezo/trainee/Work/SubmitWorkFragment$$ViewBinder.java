/*
 * Binds the fragment's layout views into its annotated fields by resource id, and routes clicks on
 * the back icon, right icon and submit button to the fragment's single onClick method. The bind
 * call must run after the layout is inflated, and unbind clears the same seven fields afterwards.
 * findRequiredView fails at bind time when an id is missing from the layout, so every id here must
 * exist in the inflated view.
 */
package com.jalnezo.trainee.Work;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class SubmitWorkFragment$$ViewBinder<T extends SubmitWorkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");

        // This view is both stored in a field and given a click handler. DebouncingOnClickListener
        // drops a repeat click that arrives before the previous one has been handled, and then
        // forwards to target.onClick.
        view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight' and method 'onClick'");
        target.ivTitleBarRight = finder.castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");

        view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");

        view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
        target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * Nulls each field set in bind, so the fragment holds no views once they are gone; any field
     * added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.refreshIndicator = null;
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.ivTitleBarRight = null;
        target.tvHint = null;
        target.gridView = null;
        target.btSubmit = null;
    }
}
