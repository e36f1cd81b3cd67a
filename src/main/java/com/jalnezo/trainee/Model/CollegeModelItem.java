/*
 * Parses a college entry's id and name as strings, so a numeric id in the JSON arrives as text,
 * e.g. 7 becomes "7".
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class CollegeModelItem extends HAModel implements HAJsonParser {
    public String id;
    public String name;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optString("id");
            name = jsonObject.optString("name");
        }

    }
}
