/*
 * Listener type of StudentReportListViewHolder; it declares nothing beyond the base row click
 * listener.
 */
package com.jalnezo.trainee.ViewHolderListener;

import com.midera.HAListView.HAListItemViewHolder;

public interface StudentReportListViewHolderListener extends HAListItemViewHolder.HAListItemViewClickListener {

}
