/*
 * Connects WeeklyReportDetailActivity's annotated view fields to its inflated layout, in the form
 * ButterKnife uses for its binders. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target. For the back icon and the edit text it also attaches a
 * click listener that forwards to target.onClick. unbind clears the same sixteen fields so the
 * target no longer holds the views.
 */
package com.jalnezo.trainee.Work.Weekly;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.NoScrollGridView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class WeeklyReportDetailActivity$$ViewBinder<T extends WeeklyReportDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when the id is missing from source, and the quoted description names
     * the field in that error; after such a throw the fields after it stay unassigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // The listener is attached to the view just found before the shared variable is
        // reassigned; DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The activity hands this indicator to its detail request as a filter, so it has to be
        // bound before that request starts.
        view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
        view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
        target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
        view = finder.findRequiredView(source, R.id.iv_student_avatar, "field 'ivStudentAvatar'");
        target.ivStudentAvatar = finder.castView(view, R.id.iv_student_avatar, "field 'ivStudentAvatar'");
        view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tvStudentName'");
        target.tvStudentName = finder.castView(view, R.id.tv_student_name, "field 'tvStudentName'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        // Same forwarding as for the back icon, so both clicks arrive in one onClick that tells
        // them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.tv_report_content, "field 'tvReportContent'");
        target.tvReportContent = finder.castView(view, R.id.tv_report_content, "field 'tvReportContent'");
        // castView returns the view as the field's declared type, here the custom grid, and fails
        // if the layout's view has another class.
        view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'llEvaluate'");
        target.llEvaluate = finder.castView(view, R.id.ll_evaluate, "field 'llEvaluate'");
        view = finder.findRequiredView(source, R.id.iv_teacher_avatar, "field 'ivTeacherAvatar'");
        target.ivTeacherAvatar = finder.castView(view, R.id.iv_teacher_avatar, "field 'ivTeacherAvatar'");
        view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
        target.tvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_evaluation_content, "field 'tvEvaluationContent'");
        target.tvEvaluationContent = finder.castView(view, R.id.tv_evaluation_content, "field 'tvEvaluationContent'");
        view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.refreshIndicator = null;
        target.llParent = null;
        target.ivStudentAvatar = null;
        target.tvStudentName = null;
        target.tvEdit = null;
        target.tvLocation = null;
        target.tvReportContent = null;
        target.gridView = null;
        target.llEvaluate = null;
        target.ivTeacherAvatar = null;
        target.tvTeacherName = null;
        target.tvDate = null;
        target.tvEvaluationContent = null;
        target.ratingBar = null;
    }
}
