// Stand-in for the IM SDK's CallEndMessageItemProvider: a small working replacement written from this project's callers; a "call ended" line.
package io.rong.callkit;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CallSTerminateMessage.class)
public class CallEndMessageItemProvider extends IContainerItemProvider.MessageProvider<CallSTerminateMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    /**
     * Every message gets the same fixed text here; the SDK's provider builds its text from the
     * call's end reason and duration.
     */
    @Override
    public void bindView(View v, int position, CallSTerminateMessage content, UIMessage message) {
        ((TextView) v).setText("通话已结束");
    }

    @Override
    public Spannable getContentSummary(CallSTerminateMessage data) {
        return new SpannableString("[通话]");
    }

    @Override
    public void onItemClick(View view, int position, CallSTerminateMessage content, UIMessage message) {
    }
}
