// Stand-in for the IM SDK's MessageListAdapter: a small working replacement written from this project's callers.
// Each row (views built in code, ids rc_layout_item_message / rc_time / rc_content from the app's resources)
// shows the time, the sender and the content drawn by the provider registered for the content class.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> list = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIMessage message) {
        list.add(message);
    }

    public void clear() {
        list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getMessage().getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(context, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    /**
     * Rows are built in code and have no portrait, progress or read-state views. So the
     * ProviderTag flags that switch those parts on and off in the SDK change nothing here.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        int p = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(p, p, p, p);
        row.setId(id("rc_layout_item_message"));
        TextView time = new TextView(context);
        time.setId(id("rc_time"));
        time.setGravity(Gravity.CENTER_HORIZONTAL);
        time.setTextSize(12);
        time.setTextColor(0xFF999999);
        row.addView(time, new LinearLayout.LayoutParams(-1, -2));
        TextView name = new TextView(context);
        name.setTypeface(Typeface.DEFAULT_BOLD);
        row.addView(name, new LinearLayout.LayoutParams(-1, -2));
        ProviderContainerView content = new ProviderContainerView(context);
        content.setId(id("rc_content"));
        row.addView(content, new LinearLayout.LayoutParams(-2, -2));
        row.setTag(name);
        return row;
    }

    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, UIMessage data) {
        boolean sent = data.getMessageDirection() == Message.MessageDirection.SEND;
        ((TextView) findViewById(v, id("rc_time"))).setText(RongDateUtils.getConversationFormatDate(data.getSentTime(), context));
        TextView name = (TextView) v.getTag();
        name.setGravity(sent ? Gravity.END : Gravity.START);
        name.setText(senderName(data, sent));
        ProviderContainerView container = (ProviderContainerView) findViewById(v, id("rc_content"));
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).gravity = sent ? Gravity.END : Gravity.START;
            container.setLayoutParams(lp);
        }
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(data.getContent().getClass());
        if (provider == null) provider = UNKNOWN;
        provider.bindView(container.inflate(provider), position, data);
    }

    protected View findViewById(View view, int id) {
        return view.findViewById(id);
    }

    private String senderName(UIMessage data, boolean sent) {
        UserInfo u = sent ? RongIM.getInstance().getCurrentUserInfo() : data.getContent().getUserInfo();
        if (u == null) u = RongIM.getInstance().findUserInfo(data.getSenderUserId());
        if (u != null && u.getName() != null) return u.getName();
        return sent ? "我" : data.getSenderUserId();
    }

    private int id(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    /** Shows the object name of content that has no provider. */
    private static final IContainerItemProvider.MessageProvider<MessageContent> UNKNOWN =
            new IContainerItemProvider.MessageProvider<MessageContent>() {
                public View newView(Context context, ViewGroup group) {
                    return new TextView(context);
                }

                public void bindView(View v, int position, MessageContent content, UIMessage message) {
                    ((TextView) v).setText("[" + message.getMessage().getObjectName() + "]");
                }

                public Spannable getContentSummary(MessageContent data) {
                    return new SpannableString("[" + data.getClass().getSimpleName() + "]");
                }

                public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
                }
            };
}
