/*
 * Binds a PositionRecommendAdapter's logo ImageView and company-name TextView by id, requiring
 * both views to exist and casting each to its field type. unbind nulls both fields so they no
 * longer hold the views.
 */
package com.jalnezo.trainee.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class PositionRecommendAdapter$$ViewBinder<T extends PositionRecommendAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
  }

  @Override public void unbind(T target) {
    target.ivLogo = null;
    target.tvCompanyName = null;
  }
}
