/*
 * Builds one grid cell per WorkGridModelItem, reusing a recycled cell when the grid passes one
 * back and caching its two child views in a ViewHolder stored as the view's tag. getView reads the
 * item at the position from mList, which BaseMyAdapter keeps, then sends its picUrl to
 * ImageLoaderUtils for the icon and its name to the label.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.trainee.Model.WorkGridModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.util.List;

/**
 * One cell of a Work grid: the item's icon (picUrl) above its name.
 */
public class WorkGridAdapter extends BaseMyAdapter<WorkGridModelItem> {

    public WorkGridAdapter(Context context, List<WorkGridModelItem> list) {
        super(context, list);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids run 0 to count-1 and follow the list order
        // rather than the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A cell is inflated only when no recycled view is given; its holder goes into the tag so
        // later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied.
            convertView = mInflater.inflate(R.layout.list_item_work_grid_new, null);
            holder.ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WorkGridModelItem item = mList.get(position);
        // Every bind reloads the icon, so a recycled cell's old picture gives way to this item's.
        ImageLoaderUtils.loadWorkIcon(item.picUrl, holder.ivPicture);
        holder.tvName.setText(item.name);
        return convertView;
    }

    public static class ViewHolder {
        private ImageView ivPicture;
        private TextView tvName;
    }
}
