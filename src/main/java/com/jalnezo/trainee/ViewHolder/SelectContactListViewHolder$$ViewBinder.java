/*
 * Fills the avatar, name and type fields of a SelectContactListViewHolder from one inflated row by
 * resource id, with no click listeners. unbind sets the same three fields back to null.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class SelectContactListViewHolder$$ViewBinder<T extends com.jalnezo.trainee.ViewHolder.SelectContactListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing view raises an error quoting the field description, which stops the bind
        // before the later fields.
        target.ivAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    }

    @Override
    public void unbind(T target) {
        // Only the three references are dropped, so bind must run again before reuse.
        target.ivAvatar = null;
        target.tvName = null;
        target.tvType = null;
    }
}
