// Stand-in for the IM SDK's RongIMClient: a small working replacement written from this project's callers.
// The "service" lives in this process: connect accepts any non-empty token, conversations and messages are
// kept in memory, a sent message is stored and handed to the registered receive listeners. Callbacks run on
// the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Keeps all conversations, messages and joined rooms in one process-wide instance, so they are
 * lost when the process ends, whereas the SDK keeps history in a local database.
 */
public class RongIMClient {

    public enum ErrorCode {
        /**
         * The SDK's ErrorCode has many more values; only these four exist here, so callers never
         * see any other code.
         */
        UNKNOWN, NOT_IN_CHATROOM, RC_NET_UNAVAILABLE, RC_CONN_USER_OR_PASSWD_ERROR
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** onSuccess gets the user id; onTokenIncorrect for an empty token. */
    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        /** @return true when the message was handled. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, DISCONNECTED }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener appListener;
    private static final List<OnReceiveMessageListener> listeners = new ArrayList<>();

    private String currentUserId;
    private int nextMessageId = 1;
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Set<String> chatRooms = new HashSet<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Tokens look like "ry-&lt;id&gt;": the user id is the part after "ry-" (the whole token otherwise). */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            INSTANCE.currentUserId = null;
            post(new Runnable() {
                public void run() {
                    if (callback != null) callback.onTokenIncorrect();
                }
            });
            return INSTANCE;
        }
        final String userId = token.startsWith("ry-") ? token.substring(3) : token;
        INSTANCE.currentUserId = userId;
        post(new Runnable() {
            public void run() {
                if (callback != null) callback.onSuccess(userId);
            }
        });
        return INSTANCE;
    }

    /** Replaces the listener set before (one app listener, as in the SDK). */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        appListener = listener;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.remove(listener);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return currentUserId != null ? ConnectionStatusListener.ConnectionStatus.CONNECTED
                : ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    public void disconnect() {
        currentUserId = null;
        chatRooms.clear();
    }

    public void logout() {
        disconnect();
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final Message message = Message.obtain(targetId, type, content);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setMessageId(nextMessageId++);
        final ErrorCode error = currentUserId == null ? ErrorCode.RC_NET_UNAVAILABLE
                : type == Conversation.ConversationType.CHATROOM && !chatRooms.contains(targetId) ? ErrorCode.NOT_IN_CHATROOM : null;
        if (error == null) store(message, false);
        post(new Runnable() {
            public void run() {
                if (callback != null) callback.onAttached(message);
                if (error != null) {
                    if (callback != null) callback.onError(message, error);
                    return;
                }
                if (callback != null) callback.onSuccess(message);
                // The sender's own message also reaches the receive listeners here, right after
                // onSuccess; the SDK reports only messages from other users to those listeners.
                deliver(message);
            }
        });
    }

    /** Stores a message from senderUserId as if the service had delivered it, then hands it to the receive listeners. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      final ResultCallback<Message> callback) {
        final Message message = Message.obtain(targetId, type, content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSenderUserId(senderUserId);
        message.setMessageId(nextMessageId++);
        if (receivedStatus != null) message.setReceivedStatus(receivedStatus);
        store(message, true);
        post(new Runnable() {
            public void run() {
                if (callback != null) callback.onSuccess(message);
                // The SDK's insertIncomingMessage only writes to the local database and fires no
                // receive listener; here the listeners get the message as a new arrival.
                deliver(message);
            }
        });
    }

    private void store(Message message, boolean incoming) {
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) return;
        messages.add(message);
        Conversation c = obtainConversation(message.getConversationType(), message.getTargetId());
        c.setLatest(message);
        if (incoming && !message.getReceivedStatus().isRead()) c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
    }

    private static void deliver(Message message) {
        List<OnReceiveMessageListener> all = new ArrayList<>(listeners);
        if (appListener != null) all.add(0, appListener);
        for (OnReceiveMessageListener l : all) {
            // left is always 0 here, while the SDK passes how many messages of a batch are still
            // to come.
            l.onReceived(message, 0);
        }
    }

    private Conversation obtainConversation(Conversation.ConversationType type, String targetId) {
        String key = type.getName() + ":" + targetId;
        Conversation c = conversations.get(key);
        if (c == null) {
            c = new Conversation(type, targetId);
            conversations.put(key, c);
        }
        return c;
    }

    /** Newest first, messages older than oldestMessageId (all when it is &lt;= 0), of objectName (any when null). */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName,
                                   int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
            Message m = messages.get(i);
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)
                    && (objectName == null || objectName.equals(m.getObjectName()))
                    && (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId)) {
                out.add(m);
            }
        }
        success(callback, out);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        Set<Integer> ids = new HashSet<>();
        for (int id : messageIds) ids.add(id);
        for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().getMessageId())) it.remove();
        }
        for (Conversation c : conversations.values()) {
            Message latest = null;
            for (Message m : messages) {
                if (m.getConversationType() == c.getConversationType() && m.getTargetId().equals(c.getTargetId())) latest = m;
            }
            c.setLatest(latest);
        }
        success(callback, true);
    }

    /** Pins (or unpins) a conversation, creating it when it does not exist yet. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        obtainConversation(type, targetId).setTop(isTop);
        success(callback, true);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        success(callback, conversations.remove(type.getName() + ":" + targetId) != null);
    }

    /** Pinned first, then by latest message time. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, new Comparator<Conversation>() {
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        success(callback, list);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conversation c = conversations.get(type.getName() + ":" + targetId);
        if (c != null) c.setUnreadMessageCount(0);
        for (Message m : messages) {
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)) m.getReceivedStatus().setRead();
        }
        success(callback, true);
    }

    /** Joins the room; the service here knows every room. defMessageCount is not used (no room history here). */
    public void joinExistChatRoom(String chatRoomId, int defMessageCount, final OperationCallback callback) {
        final boolean ok = currentUserId != null;
        if (ok) chatRooms.add(chatRoomId);
        post(new Runnable() {
            public void run() {
                if (ok) callback.onSuccess();
                else callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
            }
        });
    }

    public void quitChatRoom(String chatRoomId, final OperationCallback callback) {
        final boolean ok = chatRooms.remove(chatRoomId);
        post(new Runnable() {
            public void run() {
                if (ok) callback.onSuccess();
                else callback.onError(ErrorCode.NOT_IN_CHATROOM);
            }
        });
    }

    /** Members are the users of this process in the room: 1 when joined. */
    public void getChatRoomInfo(String chatRoomId, int defMemberCount, ChatRoomInfo.ChatRoomMemberOrder order,
                                ResultCallback<ChatRoomInfo> callback) {
        success(callback, new ChatRoomInfo(chatRooms.contains(chatRoomId) ? 1 : 0));
    }

    private static <T> void success(final ResultCallback<T> callback, final T value) {
        post(new Runnable() {
            public void run() {
                if (callback != null) callback.onSuccess(value);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
