/*
 * Connects the image and the title, time and content views of a MessageWorkNoticeListViewHolder to
 * the rc_img, rc_title, rc_time and rc_content ids under source, and nulls them in unbind. The
 * field names differ from the ids, so each view is found by its id, not by its field name.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class MessageWorkNoticeListViewHolder$$ViewBinder<T extends MessageWorkNoticeListViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ivImage = finder.castView((View) finder.findRequiredView(source, R.id.rc_img, "field 'ivImage'"), R.id.rc_img, "field 'ivImage'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.rc_title, "field 'tvTitle'"), R.id.rc_title, "field 'tvTitle'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.rc_time, "field 'tvTime'"), R.id.rc_time, "field 'tvTime'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.rc_content, "field 'tvContent'"), R.id.rc_content, "field 'tvContent'");

    }

    @Override
    public void unbind(T target) {
        // Clears the same four fields that bind set.
        target.ivImage = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;

    }
}
