/*
 * Wires the views of an inflated AddressIsNotFragment layout into the fragment's fields and routes
 * taps on the back icon and the submit button to the fragment's onClick. bind looks up each view
 * by id, casts it to the field's type and stores it. unbind clears the same five fields so the
 * fragment holds no views once its layout is gone.
 */
package com.jalnezo.trainee.CheckIn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class AddressIsNotFragment$$ViewBinder<T extends AddressIsNotFragment> implements ButterKnife.ViewBinder<T>
{
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // used here must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, which limits double taps on the back icon.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
        target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
        // Same debounced forwarding for submit; onClick tells the two sources apart by comparing
        // the view with the bound fields.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    @Override public void unbind(T target)
    {
        // Clears exactly the fields that bind set.
        target.refreshIndicator = null;
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.etContent = null;
        target.btSubmit = null;
    }
}
