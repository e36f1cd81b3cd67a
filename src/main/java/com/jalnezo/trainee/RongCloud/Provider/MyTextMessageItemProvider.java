/*
 * Applies the same direction-based recolouring to plain text messages: the kit's text provider
 * binds the content, then sent messages turn white and received ones gray_44, with read-state
 * display kept on.
 */
package com.jalnezo.trainee.RongCloud.Provider;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.jalnezo.trainee.R;
import com.jalnezo.trainee.TraineeApplication;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class MyTextMessageItemProvider extends TextMessageItemProvider {
    @Override
    public void bindView(View v, int position, TextMessage data, UIMessage message) {
        // This runs before setTextColor, so the colour chosen below is the last one applied.
        super.bindView(v, position, data, message);
        TextView view = (TextView) v;
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            view.setTextColor(ContextCompat.getColor(TraineeApplication.getContext(), R.color.white));

        } else {
            view.setTextColor(ContextCompat.getColor(TraineeApplication.getContext(), R.color.gray_44));

        }

    }
}
