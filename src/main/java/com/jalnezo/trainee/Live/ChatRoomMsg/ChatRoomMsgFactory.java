/*
 * Turns a received IM Message into a ChatRoomMsg subclass, or null when it cannot. It reads a JSON
 * string from the extra field of a text or image message. It then requires a non-empty "type" and
 * a "data" object, and hands data to the matching subclass's parseJson.
 */
package com.jalnezo.trainee.Live.ChatRoomMsg;

import android.text.TextUtils;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :生产具体的消息
 */

public class ChatRoomMsgFactory {
    //生产具体的消息
    public static ChatRoomMsg createChatRoomMsg(Message message)
    {
        ChatRoomMsg chatRoomMsg=null;

        // Stays null for content types other than text and image, which then yields a null result.
        String extra=null;
        MessageContent messageContent=message.getContent();
        if(messageContent!=null)
        {
            if(message.getContent() instanceof TextMessage)
            {
                TextMessage textMessage=(TextMessage)message.getContent();
                extra=textMessage.getExtra();
            }
            else if(message.getContent() instanceof ImageMessage)
            {
                ImageMessage imageMessage=(ImageMessage) message.getContent();
                extra=imageMessage.getExtra();
            }
        }
        else
        {
            // A message without content produces no chat message.
            return null;
        }

        // An empty or null extra skips parsing, so chatRoomMsg is still null when returned.
        if(!TextUtils.isEmpty(extra))
        {
            try {
                //解析extra字段
                JSONObject extraJsonObject = new JSONObject(extra);
                if(extraJsonObject!=null) {
                    // optString gives "" for a missing key and optJSONObject gives null for a
                    // missing or non-object value, so both cases fail the check below.
                    String messageType=extraJsonObject.optString("type");

                    JSONObject data=extraJsonObject.optJSONObject("data");

                    if(TextUtils.isEmpty(messageType)||data==null)
                        return null;


                    // Each branch sets type and time first and parses last. For example,
                    // {"type":"join","data":{"fromUser":{...}}} becomes a ChatRoomMsgJoin.
                    // Declared types without a branch here, such as gift, pk or barrage, return
                    // null.
                    if(ChatRoomMsg.MSG_TYPE_JOIN.equals(messageType))//加入直播间
                    {
                        chatRoomMsg=new ChatRoomMsgJoin();
                        chatRoomMsg.msgType=messageType;
                        chatRoomMsg.sendTime=message.getSentTime();
                        chatRoomMsg.parseJson(data);
                    }
                    else if(ChatRoomMsg.MSG_TYPE_QUIT.equals(messageType))//退出直播间
                    {
                        chatRoomMsg=new ChatRoomMsgQuit();
                        chatRoomMsg.msgType=messageType;
                        chatRoomMsg.sendTime=message.getSentTime();
                        chatRoomMsg.parseJson(data);
                    }
                    else if(ChatRoomMsg.MSG_TYPE_NORMAL.equals(messageType))//普通消息
                    {
                        chatRoomMsg=new ChatRoomMsgNormal();
                        chatRoomMsg.msgType=messageType;
                        chatRoomMsg.sendTime=message.getSentTime();
                        chatRoomMsg.parseJson(data);
                    }
                    else  if(ChatRoomMsg.MSG_TYPE_USER_LIST.equals(messageType))//用户列表
                    {
                        chatRoomMsg=new ChatRoomMsgUserList();
                        chatRoomMsg.msgType=messageType;
                        chatRoomMsg.sendTime=message.getSentTime();
                        chatRoomMsg.parseJson(data);
                    }
                    else if(ChatRoomMsg.MSG_TYPE_STOP_LIVE.equals(messageType))//主播结束直播
                    {
                        chatRoomMsg=new ChatRoomMsgStopLive();
                        chatRoomMsg.msgType=messageType;
                        chatRoomMsg.sendTime=message.getSentTime();
                        chatRoomMsg.parseJson(data);
                    }
                }

            } catch (JSONException e) {
                // Malformed extra JSON lands here and the method returns null.
                e.printStackTrace();
            }
            catch (Exception e)
            {
                // If parseJson throws, chatRoomMsg is already assigned, so the partly filled
                // object is still returned.
                e.printStackTrace();
            }
        }


        return chatRoomMsg;
    }
}
