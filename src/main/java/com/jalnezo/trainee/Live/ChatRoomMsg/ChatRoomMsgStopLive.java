/*
 * Carries the end-of-live totals read from the data object. It renders no text and has no sender
 * id.
 */
package com.jalnezo.trainee.Live.ChatRoomMsg;

import android.text.SpannableStringBuilder;

import com.jalnezo.hacommon.Spannable.SpannableListener;

import org.json.JSONObject;

/**
 * Description :主播结束直播
 */

public class ChatRoomMsgStopLive extends ChatRoomMsg {
    public int viewercount;
    public int liveticket;

    @Override
    public void parseJson(JSONObject school)
    {
        if(school!=null)
        {
            // Missing keys leave both counts at 0 through optInt.
            viewercount=school.optInt("viewercount");
            liveticket=school.optInt("liveticket");
        }
    }

    @Override
    public SpannableStringBuilder builderSpannable(SpannableListener listener) {
        // Null here means this message never appears as a chat line.
        return null;
    }

    @Override
    public String getUserId() {
        return null;
    }
}
