/*
 * Holds one weekly-report picture. parseJson copies id, weekly_id and url into the fields and
 * leaves them unchanged when the object is null.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class WeeklyPictureModelItem extends HAModel implements HAJsonParser {
    public String id;
    public String weeklyId;
    public String url;

    @Override
    public void parseJson(JSONObject json) {
        if (null != json){
            this.id = json.optString("id");
            this.weeklyId = json.optString("weekly_id");
            this.url = json.optString("url");
        }
    }
}
