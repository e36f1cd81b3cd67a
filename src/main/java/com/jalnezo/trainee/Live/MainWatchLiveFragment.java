/*
 * Runs the chat side of a live room on a RongIMClient chat room whose id comes from the fragment
 * arguments. Building the view joins the room, announces the join once that succeeds, and fetches
 * the viewer count. Outgoing text goes through sendMessage, which adds a JSON extra describing the
 * sender. Incoming room messages arrive as onNotification calls, become ChatRoomMsg objects and,
 * like messages that were sent successfully, are added through refreshMessageList on the UI
 * thread. Leaving goes through a confirm dialog that sends a quit notice, quits the room and
 * finishes the host activity.
 */
package com.jalnezo.trainee.Live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Spannable.SpannableListener;
import com.jalnezo.trainee.Adapter.LiveMessageAdapter;
import com.jalnezo.trainee.CustomerViews.CustomDialog;
import com.jalnezo.trainee.CustomerViews.KeyboardLayout;
import com.jalnezo.trainee.Live.ChatRoomMsg.ChatRoomMsg;
import com.jalnezo.trainee.Live.ChatRoomMsg.ChatRoomMsgFactory;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.TraineeApplication;
import com.midera.HAModel.HAModel;
import com.midera.HAUtil.HANotificationCenter;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for three things: keyboard show/hide from KeyboardLayout, posted messages from the
 * notification center, and span clicks for incoming messages.
 */
public class MainWatchLiveFragment extends BaseFragment implements KeyboardLayout.KeyboardLayoutListener, HANotificationCenter.HANotificationListener, SpannableListener {

    @Bind(R.id.tv_person_number)
    TextView tvPersonNumber;
    @Bind(R.id.rv_message)
    RecyclerView rvMessage;
    @Bind(R.id.iv_close_live)
    ImageView ivCloseLive;
    @Bind(R.id.bt_send)
    Button btSend;
    @Bind(R.id.et_send_message)
    EditText etSendMessage;
    @Bind(R.id.rl_send_message)
    RelativeLayout rlSendMessage;
    @Bind(R.id.ll_bottom_tool)
    LinearLayout llBottom;
    @Bind(R.id.key_board_layout)
    KeyboardLayout keyboardLayout;


    /**
     * Chat room id, used as the target for joining, quitting, sending and the member count query.
     */
    private String mLiveId;
    /**
     * Handed to the adapter at construction; new entries reach the screen through the adapter's
     * addMessage.
     */
    private List<ChatRoomMsg> mMessageList = new ArrayList<>();
    private LiveMessageAdapter mLiveMessageAdapter;


    /**
     * The only place that puts "liveId" into the arguments; onCreate reads it back with the same
     * key.
     */
    public static MainWatchLiveFragment newInstance(String liveId) {
        MainWatchLiveFragment mainWatchLiveFragment = new MainWatchLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveId);
        mainWatchLiveFragment.setArguments(bundle);
        return mainWatchLiveFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built by newInstance, because getArguments() would return null
        // otherwise and this call would throw.
        mLiveId = getArguments().getString("liveId");

        // Registers for the "RONGCLOUD_MESSAGE" notification; each one posted later is handed to
        // onNotification with the Message as its first argument.
        HANotificationCenter.getInstance().addNotificationObserver(this, "RONGCLOUD_MESSAGE", this, null);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_watch_live, container,
                false);
        // Binding has to come before initView, which uses keyboardLayout and rvMessage right away.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {

        keyboardLayout.setKeyboardListener(this);

        // 消息列表初始化
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(getActivity());
        linerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With reverse layout, adapter position 0 is drawn at the bottom edge, and
        // refreshMessageList scrolls to that position after each add.
        linerLayoutManager.setStackFromEnd(true);
        linerLayoutManager.setReverseLayout(true);
        rvMessage.setLayoutManager(linerLayoutManager);
        mLiveMessageAdapter = new LiveMessageAdapter(getActivity(), mMessageList);
        rvMessage.setAdapter(mLiveMessageAdapter);

        // Joining starts here, so each new view joins the room again and refreshes the viewer
        // count.
        sendJoinAndQuitRoomMsg("join");
        getTotalMemberCount();
    }

    @OnClick({R.id.ll_bottom_tool, R.id.bt_send, R.id.iv_close_live})
    public void onClick(View view) {
        // Dispatches by view identity among the three views wired in the binder; any other view
        // does nothing.
        if (view.equals(llBottom)) {
            showSystemKeyboard(etSendMessage);
        } else if (view.equals(btSend)) {
            // The text is trimmed before the empty check, so "  hi " is sent as "hi" and a text of
            // only spaces is dropped with the box left unchanged.
            String message = etSendMessage.getText().toString().trim();
            if (!TextUtils.isEmpty(message)) {
                // The box is cleared before the asynchronous send, so the text is not kept if the
                // send fails.
                etSendMessage.setText("");
                sendMessage(mLiveId, message, "msg");
            }
        } else if (view.equals(ivCloseLive)) {
            final CustomDialog customDialog = new CustomDialog(getActivity());
            customDialog.setContent("您确定要退出直播间吗？");
            customDialog.setNegativeTitle("取消");
            customDialog.setPositiveTitle("退出");
            // Only the positive button leaves; it dismisses first, then runs the quit sequence
            // before finishing the activity.
            customDialog.setOnPositiveListener(

                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();

                            sendJoinAndQuitRoomMsg("quit");
                            getActivity().finish();
                        }
                    });
            customDialog.setOnNegativeListener(

                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
            customDialog.show();
        }
    }

    @Override
    public void onKeyboardStateChanged(boolean visible, int keyboardHeight) {
        // The bottom bar and the input row swap visibility, so exactly one of them shows at a
        // time; keyboardHeight is not read.
        if (visible) {
            llBottom.setVisibility(View.GONE);
            rlSendMessage.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            rlSendMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 发送进入、离开房间消息
     *
     * @param type join或者quit
     */
    private void sendJoinAndQuitRoomMsg(String type) {

        // Any type other than "join" or "quit" does nothing.
        switch (type) {
            case "join":
                // The join notice is sent from the success callback, so it goes out only after the
                // room has actually been joined.
                RongIMClient.getInstance().joinExistChatRoom(mLiveId, -1, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("==============", "融云加入房间成功" + mLiveId);
                        // For "join" the content becomes the user name plus a fixed suffix;
                        // sendMessage attaches the sender details in the extra.
                        sendMessage(mLiveId, LoginAccountInfo.getInstance().userName + "加入了直播间", "join");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("==============", errorCode.toString());
                    }
                });
                break;
            case "quit":
                // The quit notice carries the user name as text and goes out while still in the room.
                sendMessage(mLiveId, LoginAccountInfo.getInstance().userName, "quit");
                RongIMClient.getInstance().quitChatRoom(mLiveId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("==============", "融云退出房间成功");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("==============", errorCode.toString());
                    }
                });
                break;
        }
    }

    /**
     * 发送消息方法
     */
    private void sendMessage(String liveId, String content, final String type) {
        // Extra JSON by type: "msg" gives
        // {"type":"msg","data":{"fromUser":{id,name,avatar},"toUser":{same three
        // fields},"content":"hi"}}. "join" and "quit" give {"type":...,"data":{"fromUser":{...}}}.
        // Any other type gives "{}". toUser is always filled with the sender's own account.
        TextMessage textMessage = TextMessage.obtain(content);
        // All four objects are built fresh on each call; fromUser and toUser get the same three
        // account fields.
        JSONObject extraObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        JSONObject toUserObject = new JSONObject();
        JSONObject fromUserObject = new JSONObject();
        try {
            fromUserObject.put("id", LoginAccountInfo.getInstance().userId);
            fromUserObject.put("name", LoginAccountInfo.getInstance().userName);
            fromUserObject.put("avatar", LoginAccountInfo.getInstance().userAvatar);
            toUserObject.put("id", LoginAccountInfo.getInstance().userId);
            toUserObject.put("name", LoginAccountInfo.getInstance().userName);
            toUserObject.put("avatar", LoginAccountInfo.getInstance().userAvatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The type decides which keys reach the extra; an unknown type leaves extraObject empty,
        // so the extra becomes "{}".
        switch (type) {
            case "msg":
                try {
                    dataObject.put("fromUser", fromUserObject);
                    dataObject.put("toUser", toUserObject);
                    dataObject.put("content", content);
                    extraObject.put("type", type);
                    extraObject.put("data", dataObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "join":
            case "quit":
                try {
                    dataObject.put("fromUser", fromUserObject);
                    extraObject.put("type", type);
                    extraObject.put("data", dataObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // The extra goes with the message as a string, and receivers turn it into a ChatRoomMsg
        // through ChatRoomMsgFactory.
        textMessage.setExtra(extraObject.toString());
        Log.e("-------", extraObject.toString());


        // Sent into the CHATROOM conversation whose target id is the live id; the result only
        // comes back through the callback below.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM
                , liveId
                , textMessage
                , "11"
                , "22"
                , new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        Log.e("onError=========", String.valueOf(message.getMessageId()));
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Log.e("onSuccess=========", String.valueOf(message.getMessageId()));

                        // Quit notices are never added to the local list; "msg" and "join"
                        // messages that were sent are shown the same way as received ones.
                        if (!type.equals("quit")) {
                            final ChatRoomMsg chatRoomMsg = ChatRoomMsgFactory.createChatRoomMsg(message);
                            // The spannable is built here only to check that it is non-null; its
                            // click listener does nothing.
                            SpannableStringBuilder builder = chatRoomMsg.builderSpannable(new SpannableListener() {
                                @Override
                                public void onClickSpannable(HAModel model) {

                                }

                            });
                            if (builder != null) {
                                // The worker thread only posts the list update to the UI thread,
                                // so the adapter is changed only there.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TraineeApplication.runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                refreshMessageList(chatRoomMsg);
                                            }
                                        });
                                    }
                                }).start();
                            }
                        }
                    }
                });
    }

    /**
     * 通知中心
     */
    @Override
    public void onNotification(Object notification, Object userInfo) {
        // The cast assumes every "RONGCLOUD_MESSAGE" notification carries a Message; userInfo is
        // not read.
        final ChatRoomMsg chatRoomMsg = ChatRoomMsgFactory.createChatRoomMsg((Message) notification);
        SpannableStringBuilder builder = chatRoomMsg.builderSpannable(this);
        // The msgType value chosen by the factory picks the branch; any other value is ignored.
        switch (chatRoomMsg.msgType) {
            case "msg":
                // 消息
                if (builder != null) {
                    TraineeApplication.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshMessageList(chatRoomMsg);
                        }
                    });
                }
                break;
            case "join":
                // 进入房间消息
                if (builder != null) {
                    // A join both adds a line and refreshes the viewer count, and both run on the
                    // UI thread.
                    TraineeApplication.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshMessageList(chatRoomMsg);
                            getTotalMemberCount();
                        }
                    });
                }
                break;
            case "quit":
                // 离开房间消息
                TraineeApplication.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        getTotalMemberCount();
                    }
                });
                break;
        }
    }

    @Override
    public void onClickSpannable(HAModel model) {

    }

    /**
     * 刷新聊天消息界面
     */
    private void refreshMessageList(ChatRoomMsg chatRoomMsg) {
        // Runs only on the UI thread, since both callers post it there; it changes the adapter and
        // then scrolls.
        mLiveMessageAdapter.addMessage(chatRoomMsg);
        rvMessage.scrollToPosition(0);
    }


    /**
     * 获取聊天室总人数
     */
    private void getTotalMemberCount() {
        // Asks for 0 member entries because only the total count is read; the result updates the
        // header once the call completes.
        RongIMClient.getInstance().getChatRoomInfo(String.valueOf(mLiveId), 0, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo chatRoomInfo) {
                int n = chatRoomInfo.getTotalMemberCount();
                // The count comes before the fixed suffix, so 12 viewers shows as "12" followed by
                // that text.
                tvPersonNumber.setText(String.valueOf(n) + "人正在观看");
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }
}
