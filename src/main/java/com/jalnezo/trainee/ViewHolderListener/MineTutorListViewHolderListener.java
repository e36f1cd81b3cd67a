/*
 * sendSms, sendShortSms and callPhone each receive the ContactModelItem they act on, alongside the
 * base row click callbacks.
 */
package com.jalnezo.trainee.ViewHolderListener;

import com.jalnezo.trainee.Model.ContactModelItem;
import com.midera.HAListView.HAListItemViewHolder;

public interface MineTutorListViewHolderListener extends HAListItemViewHolder.HAListItemViewClickListener{
    void sendSms(ContactModelItem contactModelItem);
    void sendShortSms(ContactModelItem contactModelItem);
    void callPhone(ContactModelItem contactModelItem);
}
