/*
 * Connects MineFragment's @Bind fields and its onClick handler to the views of the layout passed
 * in as source. bind looks up each of the fourteen views by resource id, casts it to the field's
 * declared type and stores it on the target. For the eight ids listed in MineFragment's @OnClick,
 * it also installs a click listener that calls target.onClick. unbind clears the same fourteen
 * fields. bind has to run after the layout is inflated and before any field is read; after unbind
 * every field is null again.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

/**
 * The type parameter lets one binder serve MineFragment or any subclass, because it only touches
 * fields and the method declared on MineFragment.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted description when the id is absent
        // from the layout, so a layout lacking any of these ids cannot be bound at all.
        view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
        // castView checks the view against the field's type, so a different widget type in the
        // layout fails here, with the same description, rather than later inside the fragment.
        target.tvTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight' and method 'onClick'");
        target.ivTitleBarRight = (ImageView) finder.castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap does not push the settings screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onClick, and the fragment tells the sources apart
                // by comparing v with its bound fields. Those fields must therefore be set before
                // any click can arrive.
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The five profile text views get no listener and are display-only in this screen.
        view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = (View) finder.findRequiredView(source, R.id.tv_student_number, "field 'tvStudentNumber'");
        target.tvStudentNumber = (TextView) finder.castView(view, R.id.tv_student_number, "field 'tvStudentNumber'");
        view = (View) finder.findRequiredView(source, R.id.tv_college_name, "field 'tvCollegeName'");
        target.tvCollegeName = (TextView) finder.castView(view, R.id.tv_college_name, "field 'tvCollegeName'");
        view = (View) finder.findRequiredView(source, R.id.tv_major, "field 'tvMajor'");
        target.tvMajor = (TextView) finder.castView(view, R.id.tv_major, "field 'tvMajor'");
        view = (View) finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
        target.tvClass = (TextView) finder.castView(view, R.id.tv_class, "field 'tvClass'");
        // Each of the five RelativeLayout rows from here on gets both a field and a click
        // listener, matching the remaining ids in @OnClick.
        view = (View) finder.findRequiredView(source, R.id.rl_checkin_rate, "field 'rlCheckInRate' and method 'onClick'");
        target.rlCheckInRate = (RelativeLayout) finder.castView(view, R.id.rl_checkin_rate, "field 'rlCheckInRate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_micro_resume, "field 'rlMicroResume' and method 'onClick'");
        target.rlMicroResume = (RelativeLayout) finder.castView(view, R.id.rl_micro_resume, "field 'rlMicroResume'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_tutor, "field 'rlTutor' and method 'onClick'");
        target.rlTutor = (RelativeLayout) finder.castView(view, R.id.rl_tutor, "field 'rlTutor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_family_information, "field 'rlFamilyInformation' and method 'onClick'");
        target.rlFamilyInformation = (RelativeLayout) finder.castView(view, R.id.rl_family_information, "field 'rlFamilyInformation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_internship_company, "field 'rlInternshipCompany' and method 'onClick'");
        target.rlInternshipCompany = (RelativeLayout) finder.castView(view, R.id.rl_internship_company, "field 'rlInternshipCompany'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the old view hierarchy, and any
        // read of these fields after unbind sees null.
        target.tvTitle = null;
        target.ivTitleBarRight = null;
        target.ivTitleBarLeft = null;
        target.ivAvatar = null;
        target.tvUserName = null;
        target.tvStudentNumber = null;
        target.tvCollegeName = null;
        target.tvMajor = null;
        target.tvClass = null;
        target.rlCheckInRate = null;
        target.rlMicroResume = null;
        target.rlTutor = null;
        target.rlFamilyInformation = null;
        target.rlInternshipCompany = null;
    }
}
