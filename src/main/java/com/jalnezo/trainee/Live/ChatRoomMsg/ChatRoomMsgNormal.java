/*
 * Models an ordinary chat line. Sender, recipient, text and pos are read from the data object. The
 * line renders as a tappable "name：" followed by the content in white.
 */
package com.jalnezo.trainee.Live.ChatRoomMsg;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.jalnezo.hacommon.Spannable.SpannableListener;

import org.json.JSONObject;

/**
 * Description :直播间普通消息
 */

public class ChatRoomMsgNormal extends ChatRoomMsg {
    public LiveUserModelItem fromUser=new LiveUserModelItem();
    /**
     * Parsed but not used in the rendered text.
     */
    public LiveUserModelItem toUser=new LiveUserModelItem();
    public String content;
    /**
     * optInt yields 0 when "pos" is absent.
     */
    public int pos;

    @Override
    public void parseJson(JSONObject school) {
        if(school!=null)
        {

            JSONObject user1=school.optJSONObject("fromUser");
            fromUser.parseJson(user1);

            JSONObject user2=school.optJSONObject("toUser");
            toUser.parseJson(user2);

            content=school.optString("content");

            pos=school.optInt("pos");
        }
    }

    @Override
    public SpannableStringBuilder builderSpannable(SpannableListener listener ) {
        if(builder==null)
        {
            builder=new SpannableStringBuilder();

            int startPos=builder.length();
            // The full-width colon is part of the clickable range; "Ann" gives "Ann：" with the
            // span on [0,4).
            String nickName=fromUser.userName+"：";
            builder.append(nickName);
            UserClickSpan fromSpan=new UserClickSpan(listener,fromUser);
            builder.setSpan(fromSpan,startPos,startPos+nickName.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // With empty content only the sender prefix is shown.
            if(!TextUtils.isEmpty(content))
            {
                startPos=builder.length();
                builder.append(content);
                ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.WHITE);
                builder.setSpan(colorSpan,startPos,startPos+content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    @Override
    public  String getUserId()
    {
        return fromUser.userId;
    }
}
