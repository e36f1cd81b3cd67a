/*
 * Fills the six view fields of a PositionFeedbackListViewHolder from one inflated feedback row.
 * Each field is looked up by its resource id and cast to the field's declared type, including the
 * custom ExpandableTextView. None of these views gets a click listener. unbind sets all six fields
 * back to null.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.CustomerViews.ExpandableTextView;
import com.jalnezo.trainee.R;

public class PositionFeedbackListViewHolder$$ViewBinder<T extends com.jalnezo.trainee.ViewHolder.PositionFeedbackListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error carrying the quoted field description if the row lacks
        // this id, and castView does the same if the view has the wrong type.
        target.ivCompanyLogo = finder.castView((View) finder.findRequiredView(source, R.id.iv_company_logo, "field 'ivCompanyLogo'"), R.id.iv_company_logo, "field 'ivCompanyLogo'");
        target.tvPositionName = finder.castView((View) finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPositionName'"), R.id.tv_position_name, "field 'tvPositionName'");
        target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
        target.tvCompanyName = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'"), R.id.tv_company_name, "field 'tvCompanyName'");
        // The expandable text view is bound like the others, so the row layout must declare it
        // under expand_text_view as that custom view class.
        target.expandableTextView = finder.castView((View) finder.findRequiredView(source, R.id.expand_text_view, "field 'expandableTextView'"), R.id.expand_text_view, "field 'expandableTextView'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, onModelToUI would hit null fields until the holder is bound again.
        target.ivCompanyLogo = null;
        target.tvPositionName = null;
        target.tvStatus = null;
        target.tvDate = null;
        target.tvCompanyName = null;
        target.expandableTextView = null;
    }
}
