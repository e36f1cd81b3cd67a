/*
 * Shows a grid of locally chosen pictures, each with a delete badge, plus an add tile. getView
 * reuses recycled cells through a tagged ViewHolder and draws each path from mList. Delete taps go
 * to the Callback with the path, and the owner makes the list change.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class PictureGridEditAdapter extends BaseMyAdapter<String> {
    private Callback mCallback;

    public PictureGridEditAdapter(Context context, List<String> list, Callback callback) {
        super(context, list);
        this.mCallback = callback;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_nonage_internship_picture, null);
            holder.ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String imagePath = mList.get(position);
        // The entry equal to "add" is the add tile: it shows the placeholder image and hides the
        // delete badge with INVISIBLE, which keeps the badge's space so every cell has the same
        // layout.
        if (imagePath.equals("add")) {
            holder.ivDelete.setVisibility(View.INVISIBLE);
            holder.ivPicture.setImageResource(R.mipmap.add_picture_bg);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadOtherPicture(ImageDownloader.Scheme.FILE.wrap(imagePath), holder.ivPicture);
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.deleteImagePath(imagePath);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        private ImageView ivPicture;
        private ImageView ivDelete;
    }

    public interface Callback {
        void deleteImagePath(String imagePath);
    }

}
