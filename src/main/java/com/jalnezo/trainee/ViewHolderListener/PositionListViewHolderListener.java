/*
 * Gives the base row click listener its own type, declaring nothing new.
 */
package com.jalnezo.trainee.ViewHolderListener;

import com.midera.HAListView.HAListItemViewHolder;

public interface PositionListViewHolderListener extends HAListItemViewHolder.HAListItemViewClickListener {
}
