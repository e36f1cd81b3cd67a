/*
 * Binds the activity's view fields to the inflated layout and routes three of those views' clicks
 * back to the activity. bind looks up each id in source through the finder, casts the view to the
 * field's declared type and stores it on the target. It also attaches debounced click listeners to
 * the back icon, the add-picture area and the submit button, and each of these forwards to the
 * target's single onClick. unbind clears the same twelve fields, so it only makes sense after bind
 * on the same target.
 */
package com.jalnezo.trainee.Work.Weekly;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.HorizontalListView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.CustomerViews.ShSwitchView;
import com.jalnezo.trainee.R;

public class EditWeeklyReportActivity$$ViewBinder<T extends EditWeeklyReportActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails binding at
     * once with an error quoting the description string, rather than leaving a field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each castView must come straight after its own
        // findRequiredView and before the next lookup overwrites the local.
        View view;
        view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
        // The description names both the field and onClick because this view gets a listener as
        // well as a field.
        view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so a
        // double tap on back, add or submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it; onClick tells the
                // views apart by comparing p0 with the bound fields, so those fields must already
                // be assigned when a click arrives.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_no_picture, "field 'rlNoPicture'");
        target.rlNoPicture = finder.castView(view, R.id.rl_no_picture, "field 'rlNoPicture'");
        view = finder.findRequiredView(source, R.id.rl_have_picture, "field 'rlHavePicture'");
        target.rlHavePicture = finder.castView(view, R.id.rl_have_picture, "field 'rlHavePicture'");
        view = finder.findRequiredView(source, R.id.ll_add_picture, "field 'llAddPicture' and method 'onClick'");
        target.llAddPicture = finder.castView(view, R.id.ll_add_picture, "field 'llAddPicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.h_list_view, "field 'hListView'");
        target.hListView = finder.castView(view, R.id.h_list_view, "field 'hListView'");
        view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
        target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.switch_view, "field 'shSwitchView'");
        target.shSwitchView = finder.castView(view, R.id.switch_view, "field 'shSwitchView'");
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
     * Only the fields set in bind are nulled here; the views and their listeners are left as they
     * are.
     */
    @Override
    public void unbind(T target) {
        target.refreshIndicator = null;
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.rlNoPicture = null;
        target.rlHavePicture = null;
        target.llAddPicture = null;
        target.hListView = null;
        target.etTitle = null;
        target.etContent = null;
        target.tvLocation = null;
        target.shSwitchView = null;
        target.btSubmit = null;
    }
}
