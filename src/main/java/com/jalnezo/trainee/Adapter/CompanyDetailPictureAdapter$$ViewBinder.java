/*
 * Binds the adapter's ivPicture field to the iv_picture view found in source, and sets it back to
 * null on unbind.
 */
package com.jalnezo.trainee.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class CompanyDetailPictureAdapter$$ViewBinder<T extends CompanyDetailPictureAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The lookup is required, so if the layout has no iv_picture, binding fails with an error
    // naming field 'ivPicture'.
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
  }

  @Override public void unbind(T target) {
    target.ivPicture = null;
  }
}
