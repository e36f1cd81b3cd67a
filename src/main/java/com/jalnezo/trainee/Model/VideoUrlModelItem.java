/*
 * Holds a video's url, id and name, copied from the same-named JSON keys by parseJson. A null
 * object leaves the fields unchanged, and a missing key gives an empty string.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class VideoUrlModelItem extends HAModel implements HAJsonParser {
    public String url;
    public String id;
    public String name;

    @Override
    public void parseJson(JSONObject json) {
        if (null != json) {
            this.url = json.optString("url");
            this.id = json.optString("id");
            this.name = json.optString("name");
        }
    }
}
