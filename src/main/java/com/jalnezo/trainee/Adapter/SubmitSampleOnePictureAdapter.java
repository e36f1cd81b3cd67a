/*
 * Shows picked local images with a delete button, plus an add tile. Each list entry is either a
 * file path or the marker "add", which draws a placeholder and hides the delete icon. Tapping
 * delete hands that entry's path to the Callback; the adapter does not change its own list.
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

public class SubmitSampleOnePictureAdapter extends BaseMyAdapter<String> {

    public interface Callback {
        void deleteImagePath(String imagePath);
    }

    private Callback mCallback;

    public SubmitSampleOnePictureAdapter(Context context, List<String> list, Callback callback) {
        super(context, list);
        this.mCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final View v;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_nonage_internship_picture, null);
            holder.ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        v = convertView;
        final String imagePath = mList.get(position);
        if (!imagePath.equals("add")) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadOtherPicture(ImageDownloader.Scheme.FILE.wrap(imagePath), holder.ivPicture);
        } else {
            holder.ivDelete.setVisibility(View.INVISIBLE);
            holder.ivPicture.setImageResource(R.mipmap.add_picture_bg);
        }
        // The listener is set on every row, the add tile included, and captures this row's path.
        // On the add tile the icon is invisible, so it gets no taps.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.deleteImagePath(imagePath);
            }
        });
        return v;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        private ImageView ivPicture;
        private ImageView ivDelete;
    }
}
