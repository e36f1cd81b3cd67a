/*
 * Holds one grid entry with its id, type, picture, name, item id and link. parseJson copies these
 * from JSON, with missing ints as 0 and missing strings as "".
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class WorkGridModelItem extends HAModel implements HAJsonParser {

    public int id;
    public int type;
    public String picUrl;
    public String name;
    public int itmId;
    public String url;

    @Override
    public void parseJson(JSONObject json) {
        if (null != json) {
            this.id = json.optInt("id");
            this.type = json.optInt("type");
            this.picUrl = json.optString("picurl");
            this.name = json.optString("name");
            // The item id is read from "itm_id".
            this.itmId = json.optInt("itm_id");
            this.url = json.optString("url");
        }
    }
}
