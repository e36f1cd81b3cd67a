/*
 * Wires a MineTutorListViewHolder to the views of one inflated row. bind looks up each required
 * view by its resource id, casts it to the field's type and stores it on the holder. It gives the
 * message, call and short-message icons a click listener that forwards to the holder's single
 * onClick. unbind clears the same six fields, so bind has to run again before the holder touches
 * its views.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class MineTutorListViewHolder$$ViewBinder<T extends com.jalnezo.trainee.ViewHolder.MineTutorListViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        // One lookup serves both the field and the click listener, so the description names both
        // for the error raised when the row has no view with this id.
        View view = (View) finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
        target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
        // The debouncing listener ignores a second click that arrives before it re-enables itself,
        // so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view variable is reused for each clickable icon, and the same three steps repeat:
        // look up, store, attach a listener.
        view = (View) finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
        target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_short_message, "field 'ivShortMessage' and method 'onClick'");
        target.ivShortMessage = finder.castView(view, R.id.iv_short_message, "field 'ivShortMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared, and the click listeners set in bind stay attached
        // to the views themselves.
        target.ivAvatar = null;
        target.tvName = null;
        target.tvType = null;
        target.ivMessage = null;
        target.ivCall = null;
        target.ivShortMessage = null;
    }
}
