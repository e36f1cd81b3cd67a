/*
 * Maps one check-in JSON object onto public fields, translating the server's short keys (stat,
 * lng, lat, addr) to longer names. Missing strings become empty and a missing stat becomes 0,
 * while strDate is not read here and keeps whatever value it already had.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import java.io.Serializable;

import org.json.JSONObject;

public class CheckInModelItem extends HAModel implements HAJsonParser,Serializable {
    public int status;
    public String distance;
    public String longitude;
    public String latitude;
    public String time;
    public String reason;
    public String address;
    public String strDate;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            status = jsonObject.optInt("stat");
            distance = jsonObject.optString("distance");
            longitude = jsonObject.optString("lng");
            latitude = jsonObject.optString("lat");
            time = jsonObject.optString("time");
            reason = jsonObject.optString("reason");
            address = jsonObject.optString("addr");
        }
    }
}
