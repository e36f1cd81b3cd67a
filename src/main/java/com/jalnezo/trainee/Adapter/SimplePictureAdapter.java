/*
 * Shows one image per list entry; each entry is a path or address passed to
 * ImageLoaderUtils.loadOtherPicture for the row's ImageView. Rows are reused through a ViewHolder
 * stored in the view's tag, so the image view is looked up only when a row is first inflated.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.util.List;

public class SimplePictureAdapter extends BaseMyAdapter<String> {


    public SimplePictureAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final View v;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_nonage_internship_sample_picture, null);
            holder.ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        v = convertView;
        final String imagePath = mList.get(position);
        ImageLoaderUtils.loadOtherPicture(imagePath, holder.ivPicture);
        return v;
    }

    /**
     * Item ids are simply positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        private ImageView ivPicture;
    }
}
