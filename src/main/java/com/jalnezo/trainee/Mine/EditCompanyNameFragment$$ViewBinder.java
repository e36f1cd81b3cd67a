/*
 * Binds EditCompanyNameFragment's title bar, text field and character counter from the inflated
 * layout. It has no base binder, so it sets every field itself. Both the close icon and the save
 * icon forward clicks to the fragment's single onClick, which tells them apart by comparing the
 * clicked view with the bound fields. unbind nulls all five fields, so the fragment holds no views
 * after its layout is destroyed.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class EditCompanyNameFragment$$ViewBinder<T extends EditCompanyNameFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
        View view;
        // The view is kept in a local variable because it is needed twice: once cast into the
        // field, and once to attach the click listener.
        view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // Debouncing drops rapid repeat taps, so one tap closes the editor only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same local variable is reused for the save icon, which gets its own listener that
        // also calls onClick.
        view = (View) finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight' and method 'onClick'");
        target.ivTitleBarRight = finder.castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text field and counter are not clickable, so they are only looked up and cast.
        target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        target.tvTextNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_text_number, "field 'tvTextNumber'"), R.id.tv_text_number, "field 'tvTextNumber'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field here lets the detached views be released.
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.ivTitleBarRight = null;
        target.etContent = null;
        target.tvTextNumber = null;
    }
}
