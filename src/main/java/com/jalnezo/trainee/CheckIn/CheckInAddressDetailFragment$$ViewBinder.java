/*
 * Binds the views of a CheckInAddressDetailFragment layout to its fields by id and forwards taps
 * on the back icon to the fragment's onClick. bind must run after the layout is inflated; unbind
 * clears the same five fields again.
 */
package com.jalnezo.trainee.CheckIn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class CheckInAddressDetailFragment$$ViewBinder<T extends CheckInAddressDetailFragment> implements ButterKnife.ViewBinder<T>
{
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // Each lookup fails with the quoted description when the id is missing, so the layout must
        // contain all five ids, the map view included.
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // Only the back icon gets a listener, and it is debounced so rapid repeated taps are not
        // each delivered.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    }

    @Override public void unbind(T target)
    {
        // Clears the fields so the fragment keeps no references to views of a destroyed layout.
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.tvDate = null;
        target.tvAddress = null;
        target.mapView = null;
    }
}
