/*
 * Parses one notice with int id and univ_id and string title, ts, msg and content. ts is stored as
 * time with an explicit empty fallback, the same result optString gives for the other missing
 * keys.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class NotifyModelItem extends HAModel implements HAJsonParser {
    public int id;
    public String title;
    public String time;
    public String msg;
    public int univ_Id ;
    public String content;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optInt("id");
            title = jsonObject.optString("title");
            time = jsonObject.optString("ts","");
            msg = jsonObject.optString("msg");
            univ_Id =jsonObject.optInt("univ_id");
            content = jsonObject.optString("content");

        }
    }
}
