/*
 * Renders a list of training-program files in an HAListView, each row showing an icon chosen by
 * file type, the name, a size in KB and a date. getView reads the FileModelItem at the given
 * position from the inherited listModel and reuses recycled rows through a ViewHolder kept in the
 * row's tag.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.trainee.Model.FileModelItem;
import com.jalnezo.trainee.Model.PersonnelTrainingProgramModel;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.midera.HAListView.HAListItemViewHolder;
import com.midera.HAListView.HAListViewAdapter;

/**
 * 人培方案
 */
public class PersonnelTrainingProgramAdapter extends HAListViewAdapter<PersonnelTrainingProgramModel, HAListItemViewHolder> {

    public PersonnelTrainingProgramAdapter(Context context, HAListViewListener listener) {
        super(context, listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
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
        // The position indexes listModel.modelItems directly, so a position past the end of that
        // list throws IndexOutOfBoundsException.
        FileModelItem fileModelItem = listModel.modelItems.get(position);
        holder.tvFileName.setText(fileModelItem.name);
        // The size is shown as stored with KB appended, so a size of 120 reads "120KB"; no unit
        // conversion happens here.
        holder.tvFileSize.setText(fileModelItem.size + "KB");
        // fileType is parsed as a decimal integer, so a non-numeric value throws
        // NumberFormatException out of getView; 1, 2 and 3 pick the pdf, txt and excel icons, and
        // 0, 4 or any other value picks the word icon.
        switch (Integer.valueOf(fileModelItem.fileType)) {
            case 0:
                holder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
            case 1:
                holder.ivPicture.setImageResource(R.mipmap.pdf_icon);
                break;
            case 2:
                holder.ivPicture.setImageResource(R.mipmap.txt_icon);
                break;
            case 3:
                holder.ivPicture.setImageResource(R.mipmap.excel_icon);
                break;
            case 4:
                holder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
            default:
                holder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
        }
        // An empty time and the literal text "null" both clear the date, and the clearing keeps a
        // recycled row from showing its previous item's date.
        if (!TextUtils.isEmpty(fileModelItem.time) && !fileModelItem.time.equals("null")) {
            holder.tvDate.setText(DateUtils.stampToDateYYMMDD(fileModelItem.time));
        } else {
            holder.tvDate.setText("");
        }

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
