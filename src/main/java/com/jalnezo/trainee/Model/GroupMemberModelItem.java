/*
 * Parses one group member's string id, avatar and name. Absent keys give empty strings, and a null
 * object leaves the fields untouched.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class GroupMemberModelItem extends HAModel implements HAJsonParser {
    public String id;
    public String avatar;
    public String name;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optString("id");
            avatar = jsonObject.optString("avatar");
            name = jsonObject.optString("name");
        }
    }
}
