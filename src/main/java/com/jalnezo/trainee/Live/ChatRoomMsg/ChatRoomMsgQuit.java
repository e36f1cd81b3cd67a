/*
 * Models a user leaving the room. It parses the leaving user but renders no text and reports no
 * user id.
 */
package com.jalnezo.trainee.Live.ChatRoomMsg;

import android.text.SpannableStringBuilder;

import com.jalnezo.hacommon.Spannable.SpannableListener;

import org.json.JSONObject;

/**
 * Description :退出消息
 */

public class ChatRoomMsgQuit extends ChatRoomMsg {
    public LiveUserModelItem user=new LiveUserModelItem();

    @Override
    public void parseJson(JSONObject school) {
        if(school!=null)
        {
            JSONObject fromUser=school.optJSONObject("fromUser");
            user.parseJson(fromUser);
        }
    }

    @Override
    public SpannableStringBuilder builderSpannable(SpannableListener listener) {
        // Nothing to display; callers receive null rather than an empty builder.
        return null;
    }

    @Override
    public  String getUserId()
    {
        // Returns null even though the user was parsed.
        return null;
    }
}
