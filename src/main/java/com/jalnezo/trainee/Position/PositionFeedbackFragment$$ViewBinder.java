/*
 * Connects a PositionFeedbackFragment to its inflated views. bind first lets the parent binder
 * attach the inherited list views. It then looks up the title text and the left title bar image by
 * id, stores them in the fragment's fields, and routes clicks on the image to the fragment's
 * onClick. unbind clears both fields after the parent binder clears its own.
 */
package com.jalnezo.trainee.Position;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.trainee.R;

public class PositionFeedbackFragment$$ViewBinder<T extends PositionFeedbackFragment> extends BaseListViewFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // The debouncing wrapper suppresses clicks that follow too closely after an accepted one,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.tvTitle = null;
        target.ivTitleBarLeft = null;
    }
}
