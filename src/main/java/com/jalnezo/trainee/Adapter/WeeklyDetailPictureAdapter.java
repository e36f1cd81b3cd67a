/*
 * Shows one picture per entry of a list of strings, passing each entry as the image source to
 * ImageLoaderUtils.loadOtherPicture. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.util.List;

public class WeeklyDetailPictureAdapter extends BaseMyAdapter<String> {

    public WeeklyDetailPictureAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_weekly_detail_picture, null);
            holder.ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        v = convertView;

        String url = mList.get(position);
        ImageLoaderUtils.loadOtherPicture(url, holder.ivPicture);

        return v;
    }

    /**
     * Item ids equal positions, so an entry's id changes when it moves in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's image view so findViewById runs only when the row is first inflated.
     */
    public static class ViewHolder {
        private ImageView ivPicture;

    }
}
