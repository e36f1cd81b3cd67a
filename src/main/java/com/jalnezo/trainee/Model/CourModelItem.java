/*
 * Parses one course entry into string fields, renaming snake_case keys such as pic_url and
 * media_num to camel case, while create_ts keeps the key's name. Every field uses optString, so
 * the media count and department id arrive as text and an absent key gives the empty string.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class CourModelItem extends HAModel implements HAJsonParser {
    public String id;
    public String name;
    public String create_ts;
    public String picUrl;
    public String introduction;
    public String mediaNum;
    public String departmentId;
    public String departmentName;
    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optString("id");
            name = jsonObject.optString("name");
            create_ts = jsonObject.optString("create_ts");
            picUrl = jsonObject.optString("pic_url");
            introduction = jsonObject.optString("introduction");
            mediaNum = jsonObject.optString("media_num");
            departmentId = jsonObject.optString("department_id");
            departmentName = jsonObject.optString("department_name");

        }
    }
}
