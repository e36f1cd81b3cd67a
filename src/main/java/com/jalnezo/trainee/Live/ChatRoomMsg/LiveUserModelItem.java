/*
 * Holds a room user's id, display name and avatar, read from a JSON object with keys "id", "name"
 * and "avatar".
 */
package com.jalnezo.trainee.Live.ChatRoomMsg;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

/**
 * Description :直播间的用户
 */

public class LiveUserModelItem extends HAModel implements HAJsonParser {
    public String userId;
    public String userName;
    public String userAvatar;

    @Override
    public void parseJson(JSONObject school)
    {
        // A null object leaves all three fields null; a missing key gives "" from optString.
        if(school!=null)
        {
            userId=school.optString("id");
            userName=school.optString("name");
            userAvatar=school.optString("avatar");


        }
    }
}
