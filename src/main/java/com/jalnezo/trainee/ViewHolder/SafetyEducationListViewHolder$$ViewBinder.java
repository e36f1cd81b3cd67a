/*
 * Fills the four view fields of a SafetyEducationListViewHolder from one inflated file row. One
 * image view and three text views are looked up by resource id and cast to their field types, with
 * no click listeners. unbind sets all four fields back to null.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class SafetyEducationListViewHolder$$ViewBinder<T extends com.jalnezo.trainee.ViewHolder.SafetyEducationListViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error naming 'ivPicture' if the row has no iv_picture, and
        // each line below does the same for its own field.
        target.ivPicture = finder.castView((View) finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'"), R.id.iv_picture, "field 'ivPicture'");
        target.tvFileName = finder.castView((View) finder.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName'"), R.id.tv_file_name, "field 'tvFileName'");
        target.tvFileSize = finder.castView((View) finder.findRequiredView(source, R.id.tv_file_size, "field 'tvFileSize'"), R.id.tv_file_size, "field 'tvFileSize'");
        target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    }

    @Override
    public void unbind(T target) {
        // After this, the holder's fields are null until the next bind.
        target.ivPicture = null;
        target.tvFileName = null;
        target.tvFileSize = null;
        target.tvDate = null;
    }
}
