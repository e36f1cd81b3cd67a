/*
 * Models the message sent when a user joins the room. It reads the sender from "fromUser" and
 * renders a tappable name followed by white join text.
 */
package com.jalnezo.trainee.Live.ChatRoomMsg;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.jalnezo.hacommon.Spannable.SpannableListener;

import org.json.JSONObject;

/**
 * Description :加入聊天室消息
 */

public class ChatRoomMsgJoin extends ChatRoomMsg {
    public LiveUserModelItem user=new LiveUserModelItem();

    @Override
    public void parseJson(JSONObject school) {
        // With no fromUser object, user.parseJson gets null and userName stays null.
        if(school!=null)
        {
            JSONObject fromUser=school.optJSONObject("fromUser");
            user.parseJson(fromUser);
        }
    }

    @Override
    public SpannableStringBuilder builderSpannable(SpannableListener listener )
    {
        // Built only once; later calls return the cached builder and ignore their listener.
        if(builder==null)
        {
            builder=new SpannableStringBuilder();

            int startPos=builder.length();
            // userName must be non-null here, as both append and length() use it.
            builder.append(user.userName);

            UserClickSpan userSpan=new UserClickSpan(listener,user);
            // For name "Ann" the click span covers [0,3), and the join text starts at 3.
            builder.setSpan(userSpan,startPos,startPos+user.userName.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //后加字体
            startPos=builder.length();
            String join=" 加入了直播间";
            builder.append(join);
            ForegroundColorSpan colorSpan2=new ForegroundColorSpan(Color.WHITE);
            builder.setSpan(colorSpan2,startPos,startPos+join.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return builder;
    }
    @Override
    public  String getUserId()
    {
        return user.userId;
    }
}
