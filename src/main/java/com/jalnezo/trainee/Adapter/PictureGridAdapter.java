/*
 * Shows one picture per url in the shared list, recycling cells through a holder stored in the
 * view tag. Each image is loaded with ImageLoaderUtils.loadOtherPicture.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.util.List;

/**
 * Nine-cell picture grid of a submitted item. Each entry is a picture url.
 */
public class PictureGridAdapter extends BaseMyAdapter<String> {

    public PictureGridAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the cell root's layout parameters are not applied by
            // any parent.
            convertView = mInflater.inflate(R.layout.list_item_picture_grid, null);
            holder.ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The load is requested on every bind, including for recycled cells, so each cell asks for
        // the url at its current position.
        ImageLoaderUtils.loadOtherPicture(mList.get(position), holder.ivPicture);
        return convertView;
    }

    public static class ViewHolder {
        private ImageView ivPicture;
    }
}
