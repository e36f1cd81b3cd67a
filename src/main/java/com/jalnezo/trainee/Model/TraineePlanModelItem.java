/*
 * Holds one training-plan file entry from JSON. Each string key has an explicit "" fallback, and
 * fileType falls back to -1, so a missing or non-numeric filetype reads as -1 rather than 0.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class TraineePlanModelItem extends HAModel implements HAJsonParser {

    public String id;
    public String name;
    public String specialityId;
    public String url;
    public int fileType;
    public String filePath;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optString("id", "");
            name = jsonObject.optString("name", "");
            specialityId = jsonObject.optString("specialty_id", "");
            url = jsonObject.optString("url", "");
            fileType = jsonObject.optInt("filetype", -1);
            filePath = jsonObject.optString("filepath", "");
        }
    }
}
