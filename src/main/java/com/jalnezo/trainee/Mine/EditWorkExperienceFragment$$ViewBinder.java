/*
 * Binds EditWorkExperienceFragment's views: refresh indicator, title, back arrow, text field,
 * counter and save button. It has no base binder, so it sets every field itself. The back arrow
 * and save button both forward clicks to the fragment's onClick, which compares the view against
 * the bound fields to decide between closing and validating. unbind nulls all six fields,
 * including the indicator the fragment never reads.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class EditWorkExperienceFragment$$ViewBinder<T extends EditWorkExperienceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails at bind time if its id is absent from the layout, so the
        // layout must contain every one of these ids.
        target.refreshIndicator = finder.castView((View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"), R.id.refresh_indicator, "field 'refreshIndicator'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
        View view;
        // The local view is kept because it is needed twice: once as the field, and once to attach
        // the click listener.
        view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // Debouncing stops quick repeat taps from calling onClick more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        target.tvTextNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_text_number, "field 'tvTextNumber'"), R.id.tv_text_number, "field 'tvTextNumber'");
        // The same local variable is reused for the save button, which also forwards to onClick.
        view = (View) finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
        target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field bound above, so no detached view stays referenced.
        target.refreshIndicator = null;
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.etContent = null;
        target.tvTextNumber = null;
        target.btSave = null;
    }
}
