/*
 * Holds a tutor's id, name and avatar from JSON, each defaulting to "" when absent. A null object
 * leaves all three fields unchanged.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class TutorModelItem extends HAModel implements HAJsonParser {

    public String id;
    public String name;
    public String avatar;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optString("id", "");
            name = jsonObject.optString("name", "");
            avatar = jsonObject.optString("avatar", "");
        }
    }
}
