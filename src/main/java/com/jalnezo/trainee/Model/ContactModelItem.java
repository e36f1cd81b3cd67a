/*
 * Parses one contact entry, keeping all five values, id and phone included, as strings, so digits
 * stay text. Any missing key becomes the empty string, and a null object changes nothing.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class ContactModelItem extends HAModel implements HAJsonParser {

    public String id;
    public String name;
    public String avatar;
    public String actor;
    public String phone;


    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optString("id");
            name = jsonObject.optString("name");
            avatar = jsonObject.optString("avatar");
            actor = jsonObject.optString("actor");
            phone = jsonObject.optString("phone");

        }
    }
}
