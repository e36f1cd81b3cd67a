/*
 * Row holder for a file list that uses FileListViewHolderListener as its listener type. init binds
 * the icon and three text views, and getResId supplies the list_item_file layout they are looked
 * up in.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.trainee.Model.FileModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.ViewHolderListener.FileListViewHolderListener;
import com.midera.HAListView.HAListItemViewHolder;

public class FileListViewHolder extends HAListItemViewHolder<FileModelItem,FileListViewHolderListener> {

    @Bind(R.id.iv_picture)
    ImageView ivPicture;

    @Bind(R.id.tv_file_name)
    TextView tvFileName;

    @Bind(R.id.tv_file_size)
    TextView tvFileSize;

    @Bind(R.id.tv_date)
    TextView tvDate;

    @Override
    public void init(View view) {
        // Binding must happen here, against the inflated row view, before any field is read.
        ButterKnife.bind(this,view);
    }

    @Override
    public int getResId() {
        return R.layout.list_item_file;
    }

    @Override
    protected void onModelToUI() {
    }
}
