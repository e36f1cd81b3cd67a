/*
 * Shows one video course row. init binds the image and text views, and onModelToUI loads the cover
 * image and writes the title, uploader and lesson count. getResId names the row layout.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.trainee.Model.CourModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.midera.HAListView.HAListItemViewHolder;

public class CourseListViewHolder extends HAListItemViewHolder<CourModelItem,HAListItemViewHolder.HAListItemViewListener>{

    @Bind(R.id.iv_picture)
    ImageView ivPicture;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_author)
    TextView tvAuthor;

    @Bind(R.id.tv_course_number)
    TextView tvCourseNumber;

    @Override
    public void init(View view) {
        ButterKnife.bind(this,view);
    }

    @Override
    protected void onModelToUI() {
        ImageLoaderUtils.loadOtherPicture(model.picUrl,ivPicture);
        tvTitle.setText(model.name);
        // Labels are built by string concatenation: for example, a mediaNum of 12 gives "共12课",
        // and a null departmentName shows as "null".
        tvAuthor.setText("上传者："+model.departmentName);
        tvCourseNumber.setText("共"+model.mediaNum+"课");
    }

    @Override
    public int getResId() {
        return R.layout.list_item_video_course;
    }


}
