/*
 * Backs a picture grid for writing a weekly report: each list entry is an image URL, except the
 * marker string "add", which shows the empty add-picture slot instead of an image. Views are
 * inflated once and reused through a ViewHolder kept in the view's tag. Taps on an item and on its
 * delete icon go to the Callback with the entry's URL, and item taps also carry the position, so
 * changing the list is left to the caller.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.util.List;

public class WriteWeeklyReportPictureAdapter extends BaseMyAdapter<String>{

    /**
     * Must be non-null, since both click listeners call it without a check.
     */
    private Callback mCallback;

    public interface Callback {
        public void deletePictureUrl(String imageUrl);//删除图片
        public void onItemClick(String imageUrl,int position);//点击图片
    }

    public WriteWeeklyReportPictureAdapter(Context context, List<String> list,Callback callback) {
        super(context, list);
        this.mCallback = callback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_write_weekly_report_picture, null);
            holder.rlItem = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.rlHavePicture = (RelativeLayout) convertView.findViewById(R.id.rl_have_picture);
            holder.rlNoPicture = (RelativeLayout) convertView.findViewById(R.id.rl_no_picture);
            holder.ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Entries must be non-null because equals is called on them; an "add" entry hides the
        // picture layer, and any other string is loaded as an image.
        final String imageUrl = mList.get(position);
        if(imageUrl.equals("add")){
            holder.rlNoPicture.setVisibility(View.VISIBLE);
            holder.rlHavePicture.setVisibility(View.GONE);
        }else {
            holder.rlNoPicture.setVisibility(View.GONE);
            holder.rlHavePicture.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadOtherPicture(imageUrl, holder.ivPicture);
        }
        // Listeners are set again on every call so that a recycled view reports the current
        // position and URL, not those of the row it was first built for.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onItemClick(imageUrl,position);
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.deletePictureUrl(imageUrl);
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an entry's id changes when an earlier entry is
        // removed.
        return position;
    }

    public static class ViewHolder {
        private RelativeLayout rlNoPicture;
        private RelativeLayout rlHavePicture;
        private RelativeLayout rlItem;
        private ImageView ivPicture;
        private ImageView ivDelete;
    }
}
