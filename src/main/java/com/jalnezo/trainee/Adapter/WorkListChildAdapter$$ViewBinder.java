/*
 * ButterKnife binder for WorkListChildAdapter: bind finds the iv_picture and tv_name views in the
 * source and casts them into the adapter's ivPicture and tvName fields, failing if a view is
 * missing, and unbind sets both fields back to null.
 */
package com.jalnezo.trainee.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class WorkListChildAdapter$$ViewBinder<T extends WorkListChildAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivPicture = null;
    target.tvName = null;
  }
}
