/*
 * Wires the edit-internship screen's views into the activity. bind looks up each required view by
 * id in the source and casts it into the matching field of the target. For the title-bar back and
 * delete views, both time labels and the save button, it also installs a click listener that
 * forwards to the target's single onClick. unbind clears the same eleven fields so the activity no
 * longer holds the views, so bind must run before any code reads those fields.
 */
package com.jalnezo.trainee.Mine.New;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class EditInternshipExperienceActivity$$ViewBinder<T extends EditInternshipExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error ButterKnife raises when the id is absent
    // from the layout, so a missing view fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitleBarTitle'");
    // The local view is reused for every lookup, so each listener has to be attached right after
    // its own lookup and before view is reassigned to the next one.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener drops a repeat click that comes in quick succession, so a double tap
    // cannot, for example, send two save requests. All five listeners route to the same onClick,
    // which tells the views apart by identity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_right_text, "field 'tvTitleBarRight' and method 'onClick'");
    target.tvTitleBarRight = finder.castView(view, R.id.titlebar_right_text, "field 'tvTitleBarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.et_company_name, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.et_position, "field 'etPosition'");
    target.etPosition = finder.castView(view, R.id.et_position, "field 'etPosition'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_text_number, "field 'tvTextNumber'");
    target.tvTextNumber = finder.castView(view, R.id.tv_text_number, "field 'tvTextNumber'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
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
    // Nulling only releases the fields. The click listeners set in bind stay attached to the views
    // themselves.
    target.tvTitleBarTitle = null;
    target.ivTitleBarLeft = null;
    target.tvTitleBarRight = null;
    target.refreshIndicator = null;
    target.etCompany = null;
    target.etPosition = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etContent = null;
    target.tvTextNumber = null;
    target.btSave = null;
  }
}
