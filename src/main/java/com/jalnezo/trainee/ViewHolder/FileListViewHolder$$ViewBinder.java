/*
 * Connects the icon and the name, size and date text views of a FileListViewHolder to their views
 * under source, and nulls them in unbind. bind and unbind cover the same four fields and must be
 * kept in step when fields change.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class FileListViewHolder$$ViewBinder<T extends FileListViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A missing iv_picture id fails here, before any later lookup runs.
        target.ivPicture = finder.castView((View) finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'"), R.id.iv_picture, "field 'ivPicture'");
        target.tvFileName = finder.castView((View) finder.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName'"), R.id.tv_file_name, "field 'tvFileName'");
        target.tvFileSize = finder.castView((View) finder.findRequiredView(source, R.id.tv_file_size, "field 'tvFileSize'"), R.id.tv_file_size, "field 'tvFileSize'");
        target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");

    }

    @Override
    public void unbind(T target) {
        target.ivPicture = null;
        target.tvFileName = null;
        target.tvFileSize = null;
        target.tvDate = null;

    }
}
