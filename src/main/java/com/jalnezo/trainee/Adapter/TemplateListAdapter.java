/*
 * Shows file entries as rows with a type icon, name, size in KB and a date. The data is read by
 * position from listModel.modelItems, which the HAListViewAdapter base holds. getView reuses rows
 * through a ViewHolder kept in the view's tag.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.trainee.Model.FileModel;
import com.jalnezo.trainee.Model.FileModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.midera.HAListView.HAListItemViewHolder;
import com.midera.HAListView.HAListViewAdapter;

public class TemplateListAdapter extends HAListViewAdapter<FileModel, HAListItemViewHolder> {

    /**
     * The context and listener go to the base. No list is passed here, so the items come from the
     * base's listModel.
     */
    public TemplateListAdapter(Context context, HAListViewListener haListViewListener) {
        super(context, haListViewListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final View v;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.list_item_file, null);
            holder.ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.tvFileName = (TextView) convertView.findViewById(R.id.tv_file_name);
            holder.tvFileSize = (TextView) convertView.findViewById(R.id.tv_file_size);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        v = convertView;

        FileModelItem fileModelItem = listModel.modelItems.get(position);

        holder.tvFileName.setText(fileModelItem.name);
        // size is shown as it is with "KB" appended; no unit conversion happens here.
        holder.tvFileSize.setText(fileModelItem.size + "KB");

        // fileType goes through Integer.valueOf, and codes 0 to 3 pick their own icons. Code 4 and
        // any other code fall back to the word icon, the same one as 0.
        switch (Integer.valueOf(fileModelItem.fileType)) {
            case 0:  //word文档
                holder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
            case 1:  //pdf文档
                holder.ivPicture.setImageResource(R.mipmap.pdf_icon);
                break;
            case 2:  //txt文档
                holder.ivPicture.setImageResource(R.mipmap.txt_icon);
                break;
            case 3:  //excel文档
                holder.ivPicture.setImageResource(R.mipmap.excel_icon);
                break;
            case 4:
                holder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
            default:
                holder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
        }
        // The date is set only when time is non-empty and is not the text "null". Otherwise tvDate
        // is cleared.
        if (!TextUtils.isEmpty(fileModelItem.time) && !fileModelItem.time.equals("null")) {
            // time is handed to DateUtils.stampToDateYYMMDD as a timestamp string, and its result
            // is the displayed date.
            holder.tvDate.setText(DateUtils.stampToDateYYMMDD(fileModelItem.time));
        } else {
            // Clearing matters because rows are reused; without it a recycled row would show the
            // previous file's date.
            holder.tvDate.setText("");
        }

        return v;
    }

    public static class ViewHolder {
        private ImageView ivPicture;
        private TextView tvFileName;
        private TextView tvFileSize;
        private TextView tvDate;
        private TextView tvStatus;
    }
}
