/*
 * Draws the rows of a file list: an icon chosen by file type, the name, the size in KB and a
 * formatted date. Row data comes from listModel.modelItems of the HAListViewAdapter base, indexed
 * by row position. Row views are inflated once and reused through a ViewHolder kept in the view's
 * tag.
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

public class FileListAdapter extends HAListViewAdapter<FileModel, HAListItemViewHolder> {

    public FileListAdapter(Context context, HAListViewListener HAListViewListener) {
        super(context, HAListViewListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.list_item_file, null);
            viewHolder.ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
            viewHolder.tvFileName = (TextView) convertView.findViewById(R.id.tv_file_name);
            viewHolder.tvFileSize = (TextView) convertView.findViewById(R.id.tv_file_size);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FileModelItem fileModelItem = listModel.modelItems.get(position);

        viewHolder.tvFileName.setText(fileModelItem.name);
        // The size is printed as stored with a KB suffix, so a size of 120 shows as 120KB. No unit
        // conversion happens here.
        viewHolder.tvFileSize.setText(fileModelItem.size + "KB");
        // Icons are word for 0 and 4, pdf for 1, txt for 2 and excel for 3. Any other value falls
        // back to the word icon, so every row gets an icon and a reused row never shows an old
        // one.
        switch (Integer.valueOf(fileModelItem.fileType)) {
            case 0:
                viewHolder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
            case 1:
                viewHolder.ivPicture.setImageResource(R.mipmap.pdf_icon);
                break;
            case 2:
                viewHolder.ivPicture.setImageResource(R.mipmap.txt_icon);
                break;
            case 3:
                viewHolder.ivPicture.setImageResource(R.mipmap.excel_icon);
                break;
            case 4:
                viewHolder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
            default:
                viewHolder.ivPicture.setImageResource(R.mipmap.word_icon);
        }

        // An empty time, or the literal text "null", leaves the date blank. Otherwise the value
        // goes to DateUtils.stampToDateYYMMDD as a timestamp. Both branches set the text, so a
        // reused row never shows a previous date.
        if (TextUtils.isEmpty(fileModelItem.time) || fileModelItem.time.equals("null"))
            viewHolder.tvDate.setText("");
        else
            viewHolder.tvDate.setText(DateUtils.stampToDateYYMMDD(fileModelItem.time));
        return convertView;
    }

    public static class ViewHolder {

        private ImageView ivPicture;
        private TextView tvFileName;
        private TextView tvFileSize;
        private TextView tvDate;
        private TextView tvStatus;
    }
}
