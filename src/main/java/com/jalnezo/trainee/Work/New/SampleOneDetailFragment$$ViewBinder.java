/*
 * Connects the fragment's view fields to the inflated layout and wires three click handlers, then
 * clears those fields again on unbind. bind looks up each required view in source by resource id,
 * casts it to the field's type and stores it on the target. The title-bar back icon, the resubmit
 * button and the cancel button each get a debouncing listener that forwards to the target's
 * onClick. unbind nulls the same eighteen fields so the fragment drops its references to the view
 * hierarchy.
 */
package com.jalnezo.trainee.Work.New;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

/**
 * T must be SampleOneDetailFragment or a subclass, since the binder writes that class's
 * package-visible fields directly.
 */
public class SampleOneDetailFragment$$ViewBinder<T extends SampleOneDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each findRequiredView must stay paired with the
        // castView right after it. The string argument only labels the field in the exception
        // ButterKnife raises when the id is absent from source.
        View view;
        view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
        // The label names both the field and onClick because this view serves both. The listener
        // is set on the found view, not on the cast field.
        view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the one
        // just taken, so a fast double tap on the back icon calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Forwards the clicked view unchanged. onClick tells the three views apart by
                // comparing it with its own fields, so those fields must be assigned before any
                // click arrives.
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
        target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.iv_audit_status, "field 'ivAuditStatus'");
        target.ivAuditStatus = finder.castView(view, R.id.iv_audit_status, "field 'ivAuditStatus'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.rl_approver, "field 'rlApprover'");
        target.rlApprover = finder.castView(view, R.id.rl_approver, "field 'rlApprover'");
        view = finder.findRequiredView(source, R.id.tv_tutor_name, "field 'tvTutorName'");
        target.tvTutorName = finder.castView(view, R.id.tv_tutor_name, "field 'tvTutorName'");
        view = finder.findRequiredView(source, R.id.iv_tutor_avatar, "field 'ivTutorAvatar'");
        target.ivTutorAvatar = finder.castView(view, R.id.iv_tutor_avatar, "field 'ivTutorAvatar'");
        view = finder.findRequiredView(source, R.id.ll_suggestion, "field 'llSuggestion'");
        target.llSuggestion = finder.castView(view, R.id.ll_suggestion, "field 'llSuggestion'");
        view = finder.findRequiredView(source, R.id.iv_reviewer_avatar, "field 'ivReviewerAvatar'");
        target.ivReviewerAvatar = finder.castView(view, R.id.iv_reviewer_avatar, "field 'ivReviewerAvatar'");
        view = finder.findRequiredView(source, R.id.tv_reviewer_name, "field 'tvReviewerName'");
        target.tvReviewerName = finder.castView(view, R.id.tv_reviewer_name, "field 'tvReviewerName'");
        view = finder.findRequiredView(source, R.id.tv_suggestion, "field 'tvSuggestion'");
        target.tvSuggestion = finder.castView(view, R.id.tv_suggestion, "field 'tvSuggestion'");
        // The resubmit button is bound and wired the same way as the back icon.
        view = finder.findRequiredView(source, R.id.bt_resubmit, "field 'btResubmit' and method 'onClick'");
        target.btResubmit = finder.castView(view, R.id.bt_resubmit, "field 'btResubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The cancel button is the last of the three views whose clicks go to onClick.
        view = finder.findRequiredView(source, R.id.bt_cancel_audit, "field 'btCancelAudit' and method 'onClick'");
        target.btCancelAudit = finder.castView(view, R.id.bt_cancel_audit, "field 'btCancelAudit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clears every field bind set, in the same order. The click listeners stay attached to the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        target.refreshIndicator = null;
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.ivUserAvatar = null;
        target.tvUserName = null;
        target.ivAuditStatus = null;
        target.tvDate = null;
        target.tvHint = null;
        target.gridView = null;
        target.rlApprover = null;
        target.tvTutorName = null;
        target.ivTutorAvatar = null;
        target.llSuggestion = null;
        target.ivReviewerAvatar = null;
        target.tvReviewerName = null;
        target.tvSuggestion = null;
        target.btResubmit = null;
        target.btCancelAudit = null;
    }
}
