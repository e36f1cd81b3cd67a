// Stand-in for the IM SDK's TextMessageItemProvider: a small working replacement written from this project's callers; a text bubble.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        TextView tv = new TextView(context);
        int p = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        tv.setTextSize(15);
        return tv;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        TextView tv = (TextView) v;
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        tv.setText(content.getContent());
        // The bubble is a flat colour fill, where the SDK draws bubble images that differ for sent
        // and received messages.
        tv.setBackgroundColor(sent ? 0xFF3A8EE6 : 0xFFEEEEEE);
        tv.setTextColor(sent ? 0xFFFFFFFF : 0xFF444444);
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return new SpannableString(data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }
}
