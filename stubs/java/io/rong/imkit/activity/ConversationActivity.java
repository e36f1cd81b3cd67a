// Stand-in for the IM SDK's conversation screen: a small working replacement written from this project's callers.
// Opened with rong://<package>/(single)conversation/<type>?targetId=..&title=..; lists the conversation's
// messages (MessageListAdapter) and sends text; a group's screen has a "群组信息" button. Views are built in code.
package io.rong.imkit.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationActivity extends Activity implements RongIMClient.OnReceiveMessageListener {
    private Conversation.ConversationType type;
    private String targetId;
    private MessageListAdapter adapter;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        type = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
        targetId = data.getQueryParameter("targetId");
        String title = data.getQueryParameter("title");
        if (TextUtils.isEmpty(title)) {
            UserInfo u = RongIM.getInstance().findUserInfo(targetId);
            Group g = RongIM.getInstance().findGroupInfo(targetId);
            title = u != null ? u.getName() : g != null ? g.getName() : targetId;
        }
        int p = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setPadding(p, p, p, p);
        root.addView(titleView);
        if (type == Conversation.ConversationType.GROUP) {
            // The group's info screen is the app's, declared for this action; it takes the title and target_id.
            final Intent info = new Intent("io.rong.imkit.intent.action.GROUP_INFO").setPackage(getPackageName())
                    .putExtra("title", title).putExtra("target_id", targetId);
            Button infoButton = new Button(this);
            infoButton.setText("群组信息");
            infoButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(info);
                }
            });
            root.addView(infoButton);
        }
        ListView list = new ListView(this);
        list.setStackFromBottom(true);
        adapter = new MessageListAdapter(this);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        // The input bar holds only a text box and a send button. The SDK's conversation input also
        // offers emoji and the plugins of registered extension modules, which nothing here shows.
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setHint("输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) return;
        RongIM.getInstance().sendMessage(type, targetId, TextMessage.obtain(text), null, null, new IRongCallback.ISendMessageCallback() {
            public void onAttached(Message message) {
            }

            public void onSuccess(Message message) {
                input.setText("");
                reload();
            }

            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Toast.makeText(ConversationActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        RongIMClient.addOnReceiveMessageListener(this);
        reload();
    }

    @Override
    protected void onPause() {
        RongIMClient.removeOnReceiveMessageListener(this);
        super.onPause();
    }

    @Override
    public boolean onReceived(Message message, int left) {
        if (message.getConversationType() == type && targetId.equals(message.getTargetId())) reload();
        return false;
    }

    /** Shows all messages oldest first and marks them read. */
    private void reload() {
        // Every stored message is fetched in one call. The SDK's conversation view instead loads
        // history page by page as the user scrolls back.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, null, -1, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    public void onSuccess(List<Message> messages) {
                        adapter.clear();
                        for (int i = messages.size() - 1; i >= 0; i--) adapter.add(UIMessage.obtain(messages.get(i)));
                        adapter.notifyDataSetChanged();
                    }

                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
    }
}
