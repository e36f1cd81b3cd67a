/*
 * Binds the company detail fragment's views. bind looks up each required view by id in the source,
 * casts it to the type of the target field and stores it, and it also attaches click forwarding to
 * the title bar's left button and to the homepage text. unbind clears the same seventeen fields,
 * so the fragment stops referencing the old view tree. bind must run before any field is read; the
 * fragment reaches it through ButterKnife.bind in onCreateView.
 */
package com.jalnezo.trainee.Position;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.ExpandableTextView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

/**
 * The bound on T lets the binder assign the fragment's package-private fields directly, which
 * works only because both classes share a package.
 */
public class NewCompanyDetailFragment$$ViewBinder<T extends com.jalnezo.trainee.Position.NewCompanyDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of calls finds the view and then casts it,
    // and the quoted text names the field (and method) in the error raised when the id is missing
    // or the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener ignores a click that arrives before its re-enable, which is posted
    // to the main thread, has run, so a fast double tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.iv_company_logo, "field 'ivCompanyLogo'");
    target.ivCompanyLogo = finder.castView(view, R.id.iv_company_logo, "field 'ivCompanyLogo'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company_homepage, "field 'tvCompanyHomepage' and method 'onClick'");
    target.tvCompanyHomepage = finder.castView(view, R.id.tv_company_homepage, "field 'tvCompanyHomepage'");
    // This forwards clicks the same way as the back button; the fragment's onClick tells the two
    // apart by comparing the clicked view with its bound fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress'");
    target.tvCompanyAddress = finder.castView(view, R.id.tv_company_address, "field 'tvCompanyAddress'");
    view = finder.findRequiredView(source, R.id.tv_company_type, "field 'tvCompanyType'");
    target.tvCompanyType = finder.castView(view, R.id.tv_company_type, "field 'tvCompanyType'");
    view = finder.findRequiredView(source, R.id.tv_company_industry, "field 'tvCompanyIndustry'");
    target.tvCompanyIndustry = finder.castView(view, R.id.tv_company_industry, "field 'tvCompanyIndustry'");
    view = finder.findRequiredView(source, R.id.tv_company_number, "field 'tvCompanyNumber'");
    target.tvCompanyNumber = finder.castView(view, R.id.tv_company_number, "field 'tvCompanyNumber'");
    view = finder.findRequiredView(source, R.id.tv_company_code, "field 'tvCompanyCode'");
    target.tvCompanyCode = finder.castView(view, R.id.tv_company_code, "field 'tvCompanyCode'");
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'expandableTextView'");
    target.expandableTextView = finder.castView(view, R.id.expand_text_view, "field 'expandableTextView'");
    // The inner text id gets its own field, which the fragment uses to colour the introduction
    // while the text itself is set through expandableTextView.
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.expandable_text, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.rv_company_picture, "field 'rvCompanyPicture'");
    target.rvCompanyPicture = finder.castView(view, R.id.rv_company_picture, "field 'rvCompanyPicture'");
    view = finder.findRequiredView(source, R.id.tv_picture_hint, "field 'tvPictureHint'");
    target.tvPictureHint = finder.castView(view, R.id.tv_picture_hint, "field 'tvPictureHint'");
    view = finder.findRequiredView(source, R.id.rv_position_list, "field 'rvPositionList'");
    target.rvPositionList = finder.castView(view, R.id.rv_position_list, "field 'rvPositionList'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.refreshIndicator = null;
    target.scrollView = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.tvCompanyHomepage = null;
    target.tvCompanyAddress = null;
    target.tvCompanyType = null;
    target.tvCompanyIndustry = null;
    target.tvCompanyNumber = null;
    target.tvCompanyCode = null;
    target.expandableTextView = null;
    target.tvIntroduce = null;
    target.rvCompanyPicture = null;
    target.tvPictureHint = null;
    target.rvPositionList = null;
  }
}
