/*
 * Holds one family contact of the student as three strings (avatar, name, phone) and fills them
 * from a JSON object with the same keys.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

/**
 * A family contact of the student: avatar, name and phone.
 */
public class FamilyInformationModelItem extends HAModel implements HAJsonParser {
    private String avatar;
    private String name;
    private String phone;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        // Null input keeps the current values. Each missing key becomes an empty string through
        // optString, so a parsed item has no null fields.
        if (jsonObject != null) {
            avatar = jsonObject.optString("avatar");
            name = jsonObject.optString("name");
            phone = jsonObject.optString("phone");
        }
    }
}
