/*
 * Connects WriteWeeklyReportActivity's view fields to its layout. bind looks up each id in source
 * through the finder, casts the view to the field's type and stores it on the target. For the
 * title-bar left and right images, the add-picture row and the submit button, it also installs a
 * click listener that forwards to target.onClick. unbind nulls the same thirteen fields so the
 * activity stops holding views. bind must run after the layout is set and before any code reads
 * these fields.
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

public class WriteWeeklyReportActivity$$ViewBinder<T extends WriteWeeklyReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails the whole bind with an error naming the field when the id is
        // absent from source, so every field below is non-null after bind returns; the description
        // string exists only for that message.
        view = (View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        // castView checks the found view against the field's declared type and reports the same
        // field name if the cast fails, instead of throwing a bare ClassCastException later.
        target.refreshIndicator = (RefreshIndicator) finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // ButterKnife's debouncing listener drops a second click delivered before the first has
        // been handled, so a double tap on this image triggers one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final and captured, so each listener keeps calling onClick on the
                // object that was bound; onClick tells the sources apart by comparing the view
                // with its fields.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight' and method 'onClick'");
        target.ivTitleBarRight = (ImageView) finder.castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_no_picture, "field 'rlNoPicture'");
        target.rlNoPicture = (RelativeLayout) finder.castView(view, R.id.rl_no_picture, "field 'rlNoPicture'");
        view = (View) finder.findRequiredView(source, R.id.rl_have_picture, "field 'rlHavePicture'");
        target.rlHavePicture = (RelativeLayout) finder.castView(view, R.id.rl_have_picture, "field 'rlHavePicture'");
        view = (View) finder.findRequiredView(source, R.id.ll_add_picture, "field 'llAddPicture' and method 'onClick'");
        target.llAddPicture = (LinearLayout) finder.castView(view, R.id.ll_add_picture, "field 'llAddPicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.h_list_view, "field 'hListView'");
        target.hListView = (HorizontalListView) finder.castView(view, R.id.h_list_view, "field 'hListView'");
        view = (View) finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
        target.etTitle = (EditText) finder.castView(view, R.id.et_title, "field 'etTitle'");
        view = (View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view = (View) finder.findRequiredView(source, R.id.switch_view, "field 'shSwitchView'");
        target.shSwitchView = (ShSwitchView) finder.castView(view, R.id.switch_view, "field 'shSwitchView'");
        view = (View) finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
        target.btSubmit = (Button) finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * unbind clears exactly the fields bind set; the click listeners stay on the views, but those
     * views are no longer reachable through the target.
     */
    @Override
    public void unbind(T target) {
        target.refreshIndicator = null;
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.ivTitleBarRight = null;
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
