package com.jalnezo.trainee.Work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class SubmitWorkDetailFragment$$ViewBinder<T extends SubmitWorkDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every view is required: findRequiredView throws when the id is absent from the layout,
        // and the message names the field that needed it.
        View view;
        view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // The debouncing listener drops any further click that arrives before the main loop runs
        // again. This way a double tap cannot pop twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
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
        // Same debounced routing to onClick. It stops a double tap from pushing two resubmit
        // screens.
        view = finder.findRequiredView(source, R.id.bt_resubmit, "field 'btResubmit' and method 'onClick'");
        target.btResubmit = finder.castView(view, R.id.bt_resubmit, "field 'btResubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_cancel_audit, "field 'btCancelAudit' and method 'onClick'");
        target.btCancelAudit = finder.castView(view, R.id.bt_cancel_audit, "field 'btCancelAudit'");
        // Debounced as well, so one fast double tap sends a single withdraw request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field so the fragment keeps no reference to a destroyed view. The
        // fields stay null until the next bind, so callbacks that run later find them null.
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
