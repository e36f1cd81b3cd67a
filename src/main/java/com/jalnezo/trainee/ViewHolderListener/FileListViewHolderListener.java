/*
 * Row click listener with an extra callback that opens a given FileModelItem.
 */
package com.jalnezo.trainee.ViewHolderListener;

import com.jalnezo.trainee.Model.FileModelItem;
import com.midera.HAListView.HAListItemViewHolder;

public interface FileListViewHolderListener extends HAListItemViewHolder.HAListItemViewClickListener {
    void OnClickOpenFile(FileModelItem file);
}
