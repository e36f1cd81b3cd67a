/*
 * Holds one process-wide helper that configures RongIM after login and reacts to incoming
 * messages. init builds the single instance, and getInstance returns null until then.
 * setConnectedListener runs these steps in order: swap in the custom extension module, set read
 * receipt types, register message templates, pin conversations, set the user info provider, set
 * the receive listener, then set the current user. Image-text messages from the informer admin
 * conversation are parsed by their extra JSON and trigger async history lookups. Those lookups
 * delete older messages that share an item_id or weekly_id. All other messages are forwarded
 * through HANotificationCenter. Both delete paths share the static id fields.
 */
package com.jalnezo.trainee.RongCloud.Event;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.trainee.RongCloud.Provider.MyCallEndMessageItemProvider;
import com.jalnezo.trainee.RongCloud.Provider.MyTextMessageItemProvider;
import com.jalnezo.trainee.RongCloud.Provider.NewCustomizeMessageItemProvider;
import com.midera.HAUtil.HANotificationCenter;

import io.rong.callkit.RongCallProxy;
import io.rong.calllib.IRongCallListener;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RongCloudEvent {
    /**
     * Overwritten by each history callback with the item_id or weekly_id of the message that
     * triggered it. The item and weekly paths share it, so a later callback replaces what an
     * earlier one stored.
     */
    private static int newMessageItemId;
    /**
     * Collects ids to delete across history callbacks. It is emptied only when deleteMessages
     * reports success.
     */
    private static List<Integer> oldMessageIdsList = new ArrayList<>();


    /**
     * Notification name under which every message not handled by the deletion logic is posted,
     * with the Message as payload.
     */
    public final static String RONGCLOUD_MESSAGE = "RONGCLOUD_MESSAGE";

    /**
     * 初始化 RongCloud.
     *
     * @param mContext
     */
    public static void init(Context mContext) {

        // Double-checked creation: the first context passed in is kept, and later calls return
        // without effect even if they pass a different context.
        if (mRongCloudInstance == null) {
            synchronized (RongCloudEvent.class) {

                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new RongCloudEvent(mContext);
                }
            }
        }
    }


    private static RongCloudEvent mRongCloudInstance;

    private final Context mContext;

    /**
     * 获取RongCloud 实例。
     *
     * @return RongCloud.
     */
    public static RongCloudEvent getInstance() {
        // Returns null if init has not run yet.
        return mRongCloudInstance;
    }

    /**
     * Reachable only through init, so construction happens once per process.
     */
    private RongCloudEvent(Context mContext) {
        this.mContext = mContext;
        initDefaultListener();
    }

    /**
     * 连接成功后设置扩展模块、消息模板、置顶会话、监听器和当前用户信息。
     */
    public void setConnectedListener() {
        //设置自己的IExtensionModule
        setMyExtensionModule();
        //设置需要回执的会话类型
        setReadReceiptConversation();
        //设置自己的消息展示模板
        setMyMessageTemplate();
        //设置置顶
        setConversationToTop();

        //设置用户信息的提供者，并由 IMKit 缓存用户信息
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            // The provider only logs the requested id and returns null, so it never supplies user
            // info. The true flag asks IMKit to cache user info.
            @Override
            public UserInfo getUserInfo(String userId) {
                Log.e("RongCloudUserId=======",userId);
                return null;
            }
        }, true);
        //设置接收消息的监听器。
        setOnReceiveMessageListener();
        //设置当前用户信息
        try {
            // The current user's id is "student" plus the login userId. For example, userId 58
            // gives "student58". A NullPointerException while building this UserInfo is caught, so
            // setMessageAttachedUserInfo still runs.
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(
                    "student"+ LoginAccountInfo.getInstance().userId,
                    LoginAccountInfo.getInstance().userName,
                        Uri.parse(LoginAccountInfo.getInstance().userAvatar)));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        //设置是否在消息和会话列表显示用户头像和名称。
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    /**
     * Hands the listener straight to RongCallProxy and does not depend on setConnectedListener
     * having run.
     */
    public void setCallListener(IRongCallListener iRongCallListener) {
        RongCallProxy.getInstance().setAppCallListener(iRongCallListener);
    }

    /**
     * Called from the constructor but has an empty body, so construction registers nothing.
     */
    private void initDefaultListener() {

    }

    /**
     * 接收消息的监听器。
     */
    private void setOnReceiveMessageListener() {
        //设置接收消息的监听器。
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            // Routing: the message is handled here only when its target id equals "admin" plus
            // informerId and its object name is RC:ImgTextMsg. For example, informerId "7" matches
            // target "admin7". Every other message is posted to HANotificationCenter.
            @Override
            public boolean onReceived(Message message, int i) {
                // Returning true stops further handling of this message. Only itemtype -1 returns
                // true. Every other path, including a JSON parse failure, returns false, so the
                // message is still delivered normally.
                if(message.getTargetId().equals("admin"+LoginAccountInfo.getInstance().informerId)
                        && "RC:ImgTextMsg".equals(message.getObjectName())) {
                    RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                    try {
                        JSONObject extraJson = new JSONObject(richContentMessage.getExtra());
                        if(extraJson != null) {
                            // optInt falls back to 0 when the key is missing or not numeric. A
                            // message without itemtype therefore takes the item_id path.
                            int itemType = extraJson.optInt("itemtype", 0);
                            if(itemType == -1) {
                                //删除相关的历史消息，并拦截该消息
                                getHistoryAndDeleteMessage(message);
                                return true;
                            }
                            // 100015 goes to the weekly_id path. Any other value, including 0,
                            // goes to the item_id path.
                            if(itemType == 100015) {
                                //删除当前周报相关的消息
                                deleteWeeklyMessage(message);
                            } else {
                                //删除当前数据相关的消息
                                getHistoryAndDeleteMessage(message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    HANotificationCenter.getInstance().postNotification(RONGCLOUD_MESSAGE, message);
                }

                return false;
            }
        });
    }

    /**
     * Loads up to 1000 RC:ImgTextMsg messages from the same conversation, anchored at the received
     * message's id. Matching runs later in the async callback, after onReceived has already
     * returned.
     */
    private void getHistoryAndDeleteMessage(final Message message) {
        RongIM.getInstance().getHistoryMessages(message.getConversationType(),
                message.getTargetId(),
                "RC:ImgTextMsg",
                message.getMessageId(),
                1000,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        //删除最近收到的数据已存在的消息
                        if(messages != null && messages.size() > 0) {
                            RichContentMessage newMessage = (RichContentMessage) message.getContent();
                            try {
                                JSONObject extraJson = new JSONObject(newMessage.getExtra());
                                if(extraJson != null) {
                                    // If parsing the new message's extra fails, this line is
                                    // skipped and the previous value stays in the field.
                                    newMessageItemId = extraJson.optInt("item_id", 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Each older message is read as RichContentMessage because the query
                            // was limited to RC:ImgTextMsg.
                            for(Message oldMessage : messages) {
                                RichContentMessage oldRichContentMessage =
                                        (RichContentMessage)oldMessage.getContent();
                                Log.e("Receive数据1",oldRichContentMessage.getExtra().toString());
                                int oldItemId = 0;
                                int itemType = 0;
                                try {
                                    JSONObject extraJson = new JSONObject(oldRichContentMessage.getExtra());
                                    if(extraJson != null) {
                                        oldItemId = extraJson.optInt("item_id", 0);
                                        itemType = extraJson.optInt("itemtype", 0);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Both ids must be non-zero. An old message is queued when its
                                // item_id equals the new one, or when its itemtype is -1. For
                                // example, with new id 42: an old message with id 42 is queued, id
                                // 17 with itemtype -1 is queued, and one with no item_id (0) is
                                // skipped even if its itemtype is -1.
                                if(newMessageItemId != 0 && oldItemId != 0) {
                                    if(newMessageItemId == oldItemId || itemType == -1) {
                                        oldMessageIdsList.add(oldMessage.getMessageId());
                                    }
                                }
                            }
                            if(oldMessageIdsList.size() > 0) {
                                // deleteMessages takes an int array, so the boxed list is copied
                                // by index. The copy includes any ids still left in the list from
                                // an earlier callback.
                                int removeMessageIds[] = new int[oldMessageIdsList.size()];
                                for (int i = 0; i < oldMessageIdsList.size(); i++) {
                                    removeMessageIds[i] = oldMessageIdsList.get(i);
                                }
                                removeMessage(removeMessageIds);
                            }
                        }

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * Same flow as getHistoryAndDeleteMessage, but matching uses weekly_id. For example, a new
     * message with weekly_id 5 queues older messages with weekly_id 5, or older ones with a
     * non-zero weekly_id and itemtype -1.
     */
    private void deleteWeeklyMessage(final Message message) {
        RongIM.getInstance().getHistoryMessages(message.getConversationType(),
                message.getTargetId(),
                "RC:ImgTextMsg",
                message.getMessageId(),
                1000,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        //删除最近收到的数据已存在的消息
                        if(messages != null && messages.size() > 0) {
                            RichContentMessage newMessage = (RichContentMessage) message.getContent();
                            try {
                                JSONObject extraJson = new JSONObject(newMessage.getExtra());
                                if(extraJson != null) {
                                    // Writes the same static field the item_id path uses, here
                                    // holding a weekly_id.
                                    newMessageItemId = extraJson.optInt("weekly_id", 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            for(Message oldMessage : messages) {
                                RichContentMessage oldRichContentMessage =
                                        (RichContentMessage)oldMessage.getContent();
                                Log.e("Receive数据1",oldRichContentMessage.getExtra().toString());
                                int oldItemId = 0;
                                int itemType = 0;
                                try {
                                    JSONObject extraJson = new JSONObject(oldRichContentMessage.getExtra());
                                    if(extraJson != null) {
                                        oldItemId = extraJson.optInt("weekly_id", 0);
                                        itemType = extraJson.optInt("itemtype", 0);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The zero checks mirror the item path: messages without a
                                // weekly_id are never queued.
                                if(newMessageItemId != 0 && oldItemId != 0) {
                                    if(newMessageItemId == oldItemId || itemType == -1) {
                                        oldMessageIdsList.add(oldMessage.getMessageId());
                                    }
                                }
                            }
                            if(oldMessageIdsList.size() > 0) {
                                int removeMessageIds[] = new int[oldMessageIdsList.size()];
                                for (int i = 0; i < oldMessageIdsList.size(); i++) {
                                    removeMessageIds[i] = oldMessageIdsList.get(i);
                                }
                                removeMessage(removeMessageIds);
                            }
                        }

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * Deletes the given local messages. The shared list is cleared only on success, which also
     * drops ids another callback may have added in the meantime. On error the ids stay and are
     * sent again with the next batch.
     */
    private void removeMessage(int messageIds[]) {
        //删除指定的历史消息
        RongIM.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                //删除消息后，清空List<Integer>
                oldMessageIdsList.clear();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 设置自己的IExtensionModule
     */
    private void setMyExtensionModule() {
        // Finds the first DefaultExtensionModule registered with the extension manager.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            // The swap happens only if a default module was found. If the list is null or holds no
            // default module, MyExtensionModule is not registered.
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }

    /**
     * Each call registers new provider instances for the custom rich content, text and call-end
     * displays.
     */
    private void setMyMessageTemplate() {
        //自定义会话列表展示 新
        RongIM.registerMessageTemplate(new NewCustomizeMessageItemProvider());
        //正常文本消息展示
        RongIM.registerMessageTemplate(new MyTextMessageItemProvider());
        //音视频消息展示
        RongIM.registerMessageTemplate(new MyCallEndMessageItemProvider());
    }

    private void setReadReceiptConversation() {
        // Read receipts are enabled for private, group, discussion and system conversations only.
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP, Conversation.ConversationType.DISCUSSION,
                Conversation.ConversationType.SYSTEM};
        RongIM.getInstance().setReadReceiptConversationTypeList(conversationTypes);
    }

    /**
     * 设置置顶
     */
    public void setConversationToTop() {
        // Up to five independent async pins follow, each guarded by its own account field. Each
        // success callback refreshes IMKit's cached name and avatar for the same id that was
        // pinned. Failures are only logged.
        if(!TextUtils.isEmpty(LoginAccountInfo.getInstance().departMsgerStudentGroup)) {
            // departMsgerStudentGroup is used as-is, without a prefix, and pinned as a PRIVATE
            // conversation.
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE,
                    LoginAccountInfo.getInstance().departMsgerStudentGroup, true, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            Log.e("RongCloud setTop depart", aBoolean.toString());
                            // A NullPointerException while building the cached UserInfo is caught,
                            // so the removal of the GROUP conversation with the same id still runs
                            // afterward. That removal happens only after the PRIVATE pin succeeds,
                            // and its result is ignored.
                            try {
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(
                                        LoginAccountInfo.getInstance().departMsgerStudentGroup,
                                        LoginAccountInfo.getInstance().departMsgerName,
                                        Uri.parse(LoginAccountInfo.getInstance().departMsgerAvatar)));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            //删除原先的Group会话
                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, LoginAccountInfo.getInstance().departMsgerStudentGroup, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Log.e("RongCloud setTop depart", errorCode.toString());
                        }
                    });
        }


        if (!TextUtils.isEmpty(LoginAccountInfo.getInstance().groupId)) {
            // Group ids get a "grp" prefix. For example, groupId "12" is pinned as "grp12".
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP,
                    "grp" + LoginAccountInfo.getInstance().groupId, true, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            Log.e("RongCloud set Top group", aBoolean.toString());

                            try {
                                // The cache entry must use the same prefixed id as the pin, or the
                                // group would show without this name and avatar.
                                RongIM.getInstance().refreshGroupInfoCache(new Group(
                                        "grp"+LoginAccountInfo.getInstance().groupId,
                                        LoginAccountInfo.getInstance().groupName,
                                        Uri.parse(LoginAccountInfo.getInstance().groupAvatar)));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Log.e("RongCloud set Top group", errorCode.toString());
                        }
                    });
        }

        // classId is numeric, so zero or negative values skip the pin. For example, 3 becomes
        // "clss3".
        if(LoginAccountInfo.getInstance().classId > 0) {
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP,
                    "clss" + String.valueOf(LoginAccountInfo.getInstance().classId), true, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            Log.e("RongCloud set Top class", aBoolean.toString());

                            //刷新群组缓存数据
                            try {
                                RongIM.getInstance().refreshGroupInfoCache(new Group(
                                        "clss" + String.valueOf(LoginAccountInfo.getInstance().classId),
                                        LoginAccountInfo.getInstance().className,
                                        Uri.parse(LoginAccountInfo.getInstance().classAvatar)));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Log.e("RongCloud set Top class", errorCode.toString());
                        }
                    });
        }

        // "admin" plus informerId is the same target id that onReceived checks before running the
        // deletion logic.
        if (!TextUtils.isEmpty(LoginAccountInfo.getInstance().informerId)) {
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE,
                    "admin" + LoginAccountInfo.getInstance().informerId, true, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            Log.e("RongCloud set Top admin", aBoolean.toString());

                            //刷新用户缓存数据
                            try {
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(
                                        "admin" + LoginAccountInfo.getInstance().informerId,
                                        LoginAccountInfo.getInstance().informerName,
                                        Uri.parse(LoginAccountInfo.getInstance().informerAvatar)));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Log.e("RongCloud set Top admin", errorCode.toString());
                        }
                    });
        }

        if (!TextUtils.isEmpty(LoginAccountInfo.getInstance().sysMessageId)) {
            // The system message account also uses the "admin" prefix and is pinned as a PRIVATE
            // conversation.
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE,
                    "admin" + LoginAccountInfo.getInstance().sysMessageId, true, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            Log.e("RongCloud set Top sys", aBoolean.toString());

                            //刷新用户缓存数据
                            try {
                                // The cache is refreshed with the system account's name and avatar
                                // under the same prefixed id.
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(
                                        "admin" + LoginAccountInfo.getInstance().sysMessageId,
                                        LoginAccountInfo.getInstance().sysMessageName,
                                        Uri.parse(LoginAccountInfo.getInstance().sysMessageAvatar)));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Log.e("RongCloud set Top sys", errorCode.toString());
                        }
                    });
        }
    }

}
