/*
 * Parses an entry with an int id, a title and a picture URL taken from pic_url. A missing id reads
 * as 0 and missing strings as empty.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class GeneralizeModelItem extends HAModel implements HAJsonParser {
    public int id;
    public String title;
    public String pictureUrl;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optInt("id");
            title = jsonObject.optString("title");
            pictureUrl = jsonObject.optString("pic_url");
        }
    }
}
