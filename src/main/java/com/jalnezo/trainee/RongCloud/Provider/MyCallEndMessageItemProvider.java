/*
 * Shows the end-of-call notice in a chat list. The call kit's provider binds the view first, and
 * then the text colour is set by direction: white for messages this user sent and gray_44 for
 * messages received.
 */
package com.jalnezo.trainee.RongCloud.Provider;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.jalnezo.trainee.R;
import com.jalnezo.trainee.TraineeApplication;

import io.rong.callkit.CallEndMessageItemProvider;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = CallSTerminateMessage.class, showProgress = false, showWarning = false, showReadState = false, showSummaryWithName = false)
public class MyCallEndMessageItemProvider extends CallEndMessageItemProvider {
    @Override
    public void bindView(View v, int position, CallSTerminateMessage data, UIMessage message) {
        super.bindView(v, position, data, message);
        // The cast relies on the superclass binding a TextView as the item view. The recolouring
        // has to come after super.bindView, or the parent's styling would overwrite it.
        TextView view = (TextView) v;
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            view.setTextColor(ContextCompat.getColor(TraineeApplication.getContext(), R.color.white));

        } else {
            view.setTextColor(ContextCompat.getColor(TraineeApplication.getContext(), R.color.gray_44));

        }
    }
}
