/*
 * Binds MineTutorFragment's title bar and refresh indicator on top of the bindings done by
 * BaseListViewFragment's binder, and wires the back button to onClick. bind and unbind each call
 * super first, so base fields are set, and cleared, before the subclass's own three fields.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class MineTutorFragment$$ViewBinder<T extends MineTutorFragment> extends BaseListViewFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A layout missing refresh_indicator makes bind throw, as with every required lookup here.
        view = (View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        target.refreshIndicator = (RefreshIndicator) finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // Only the back button gets a listener, matching the single id in the fragment's @OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.refreshIndicator = null;
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
    }
}
