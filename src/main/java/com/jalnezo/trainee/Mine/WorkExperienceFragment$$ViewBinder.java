/*
 * Connects the work-experience screen's layout to its fragment: bind looks up twelve views by
 * resource id in the given source, stores each in the matching target field, and gives seven of
 * them a click listener that forwards to the target's single onClick method. unbind clears those
 * twelve fields again. bind has to run before the target touches any of these fields, because they
 * stay unset until then.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

/**
 * The type parameter allows binding into WorkExperienceFragment or any subclass, since every field
 * it writes is declared there.
 */
public class WorkExperienceFragment$$ViewBinder<T extends com.jalnezo.trainee.Mine.WorkExperienceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, and for clickable rows also the method, so that a
    // failure message shows which binding could not be made.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // Rows that are both a field and a click target are looked up once; the same view object then
    // receives the cast and the listener.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener drops further clicks that come in too quickly after one it has
    // accepted, so a double tap does not, for example, push two fragments or send two save
    // requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // All seven listeners call the same target.onClick, which tells the rows apart by
          // comparing the clicked view with the bound fields.
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_company_name, "field 'rlCompanyName' and method 'onClick'");
    target.rlCompanyName = finder.castView(view, R.id.rl_company_name, "field 'rlCompanyName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_work_content, "field 'rlWorkContent' and method 'onClick'");
    target.rlWorkContent = finder.castView(view, R.id.rl_work_content, "field 'rlWorkContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_work_content, "field 'ivWorkContent'");
    target.ivWorkContent = finder.castView(view, R.id.iv_work_content, "field 'ivWorkContent'");
    view = finder.findRequiredView(source, R.id.rl_work_result, "field 'rlWorkResult' and method 'onClick'");
    target.rlWorkResult = finder.castView(view, R.id.rl_work_result, "field 'rlWorkResult'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_work_result, "field 'ivWorkResult'");
    target.ivWorkResult = finder.castView(view, R.id.iv_work_result, "field 'ivWorkResult'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Nulls only the twelve field references; the listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.rlCompanyName = null;
    target.tvCompanyName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rlWorkContent = null;
    target.ivWorkContent = null;
    target.rlWorkResult = null;
    target.ivWorkResult = null;
    target.btSave = null;
  }
}
