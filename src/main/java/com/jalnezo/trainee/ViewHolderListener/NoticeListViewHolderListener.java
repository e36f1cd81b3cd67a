/*
 * Gives the base row click listener its own type, adding no methods.
 */
package com.jalnezo.trainee.ViewHolderListener;

import com.midera.HAListView.HAListItemViewHolder;

public interface NoticeListViewHolderListener extends HAListItemViewHolder.HAListItemViewClickListener {
}
