/*
 * Separate listener type that declares no methods beyond the base click listener.
 */
package com.jalnezo.trainee.ViewHolderListener;

import com.midera.HAListView.HAListItemViewHolder;

public interface SafetyEducationListViewHolderListener extends HAListItemViewHolder.HAListItemViewClickListener {

}
