/*
 * Holds one qualification record from a JSON object. Strings use optString and numbers use optInt,
 * so absent keys yield "" or 0, and a null object leaves every field as it was.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class QualificationModelItem extends HAModel implements HAJsonParser {

    public String id;
    public String name;
    public int employeeLow;
    public int employUp;
    public int tradeId;
    public int etypeId;
    public String code;
    public String license;
    public String itemId;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optString("id");
            name = jsonObject.optString("name");
            employeeLow = jsonObject.optInt("employee_low");
            employUp = jsonObject.optInt("employee_up");
            // trade_id is read as an int here, while PositionModelItem keeps it as a string.
            // optInt also turns a numeric string such as "12" into 12.
            tradeId = jsonObject.optInt("trade_id");
            etypeId = jsonObject.optInt("etype_id");
            code = jsonObject.optString("code");
            license = jsonObject.optString("license");
            itemId = jsonObject.optString("item_id");
        }
    }
}
