/*
 * Connects the avatar and the title, speaker, person count and time views of a LiveListViewHolder
 * to the views under source, casting each to its field type. unbind nulls all five fields. Keeping
 * bind and unbind to the same field set means an unbound holder keeps no views.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class LiveListViewHolder$$ViewBinder<T extends LiveListViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the view to the field's declared type, so a view of another class
        // under iv_avatar fails here.
        target.ivAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvSpeaker = finder.castView((View) finder.findRequiredView(source, R.id.tv_speaker, "field 'tvSpeaker'"), R.id.tv_speaker, "field 'tvSpeaker'");
        target.tvPersonNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_person_number, "field 'tvPersonNumber'"), R.id.tv_person_number, "field 'tvPersonNumber'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");

    }

    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvTitle = null;
        target.tvSpeaker = null;
        target.tvPersonNumber = null;
        target.tvTime = null;

    }
}
