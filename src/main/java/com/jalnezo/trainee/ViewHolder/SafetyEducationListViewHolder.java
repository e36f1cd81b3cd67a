/*
 * Shows one file row with the name, the size in KB and an upload date. init binds the views, and
 * onModelToUI then fills them from the inherited model. The picture view is bound but never set
 * here.
 */
package com.jalnezo.trainee.ViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.trainee.Model.FileModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.ViewHolderListener.SafetyEducationListViewHolderListener;
import com.midera.HAListView.HAListItemViewHolder;

public class SafetyEducationListViewHolder extends HAListItemViewHolder<FileModelItem, SafetyEducationListViewHolderListener> {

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
        // The fields are null until this bind, so it must run before onModelToUI.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onModelToUI() {
        tvFileName.setText(model.name);
        // The size is shown unchanged with "KB" appended, and no unit conversion happens. For
        // example, a size of 512 shows as "512KB".
        tvFileSize.setText(model.size + "KB");
        // Only NullPointerException from the date conversion is caught, and other exceptions
        // propagate. An empty time or a caught exception leaves tvDate empty.
        tvDate.setText("");
        try {
            if (!TextUtils.isEmpty(model.time)) {
                tvDate.setText(DateUtils.stampToDateYYMMDD(model.time));
            }
        } catch (NullPointerException e) {
            // The stack trace is only printed, and the row still shows with its date left empty.
            e.printStackTrace();
        }
    }

    @Override
    public int getResId() {
        // This layout must hold all four bound ids.
        return R.layout.list_item_file;
    }
}
