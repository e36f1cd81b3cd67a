/*
 * Binds SelectContactFragment's own views after its base list fragment's binder has run, and
 * unbinds them in the reverse order. bind looks up each required view by id, casts it into the
 * fragment's field, and routes clicks on the back arrow to the fragment's onClick; unbind clears
 * the same three fields once the base fields are cleared.
 */
package com.jalnezo.trainee.Message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class SelectContactFragment$$ViewBinder<T extends SelectContactFragment> extends BaseListViewFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the inherited list-view fields are set before this class
        // adds its own.
        super.bind(finder, target, source);
        target.refreshIndicator = finder.castView((View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"), R.id.refresh_indicator, "field 'refreshIndicator'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
        View view;
        // findRequiredView fails when the id is absent from the inflated layout; the text names
        // the field and click method for that error message.
        view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // The debouncing listener suppresses repeated taps in quick succession, so a double tap
        // does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields drops the references to views that no longer belong to a live layout.
        target.refreshIndicator = null;
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
    }
}
