package com.jalnezo.trainee.Live.ChatRoomMsg;

import android.text.SpannableStringBuilder;

import com.jalnezo.hacommon.Spannable.SpannableListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :直播间用户列表 (viewer ranking); not shown as a chat line.
 */
public class ChatRoomMsgUserList extends ChatRoomMsg {
    public List<LiveUserModelItem> userList = new ArrayList<>();

    @Override
    public void parseJson(JSONObject data) {
        if (data != null) {
            userList.clear();
            JSONArray array = data.optJSONArray("list");
            for (int i = 0; array != null && i < array.length(); i++) {
                LiveUserModelItem user = new LiveUserModelItem();
                user.parseJson(array.optJSONObject(i));
                userList.add(user);
            }
        }
    }

    @Override
    public SpannableStringBuilder builderSpannable(SpannableListener listener) {
        return null;
    }

    @Override
    public String getUserId() {
        return null;
    }
}
