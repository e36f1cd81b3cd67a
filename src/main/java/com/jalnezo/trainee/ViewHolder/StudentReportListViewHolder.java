/*
 * Shows one student's report entry in a list row: avatar, name and a formatted time. init binds
 * the views and builds the image options once per holder, and onModelToUI uses those fields for
 * each model, so init must run first. getResId names the row layout the views are looked up in.
 */
package com.jalnezo.trainee.ViewHolder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.trainee.Model.StudentReportModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.ViewHolderListener.StudentReportListViewHolderListener;
import com.midera.HAListView.HAListItemViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StudentReportListViewHolder extends HAListItemViewHolder<StudentReportModelItem, StudentReportListViewHolderListener> {
    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_time)
    TextView tvTime;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;
    /**
     * One formatter per holder, giving year-month-day and 24-hour hour:minute in the device's
     * default time zone.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void init(View itemView) {
        ButterKnife.bind(this, itemView);

        // An empty avatar URI or a failed load both show the default avatar; images are cached in
        // memory and on disk and decoded as RGB_565 at two bytes per pixel.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_avatar)
                .showImageOnFail(R.mipmap.default_avatar)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void onModelToUI() {

        // 学生头像
        imageLoader.displayImage(model.studentAvatar, ivUserAvatar, displayImageOptions);
        // 学生名字
        tvUserName.setText(model.studentName);
        // 时间
        Date date = new Date(Long.valueOf(model.time));
        // model.time goes through Long.valueOf and is read as milliseconds since the epoch before
        // formatting.
        tvTime.setText(mSdf.format(date));
    }

    @Override
    public int getResId() {
        return R.layout.list_item_student_report;
    }

}
