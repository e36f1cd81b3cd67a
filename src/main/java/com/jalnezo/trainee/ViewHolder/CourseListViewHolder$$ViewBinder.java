/*
 * Connects the picture and three text fields of a CourseListViewHolder to the views with matching
 * ids under source, and clears them in unbind. Each lookup is required, so a layout missing any of
 * the four ids fails at bind time rather than when the row is drawn.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class CourseListViewHolder$$ViewBinder<T extends CourseListViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ivPicture = finder.castView((View) finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'"), R.id.iv_picture, "field 'ivPicture'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvAuthor = finder.castView((View) finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'"), R.id.tv_author, "field 'tvAuthor'");
        target.tvCourseNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_course_number, "field 'tvCourseNumber'"), R.id.tv_course_number, "field 'tvCourseNumber'");


    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.ivPicture = null;
        target.tvTitle = null;
        target.tvAuthor = null;
        target.tvCourseNumber = null;

    }
}
