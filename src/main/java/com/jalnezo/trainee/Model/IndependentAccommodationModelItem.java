/*
 * Parses a location entry with string id, location text, address and item id plus an int type.
 * Latitude and longitude are kept as strings.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class IndependentAccommodationModelItem extends HAModel implements HAJsonParser {
    public String id;
    public String latitude;
    public String longitude;
    public String location;
    public String address;
    public String itemId;
    public int type;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optString("id");
            // lat and lng fall back to "0" instead of the empty string, so a missing coordinate
            // still parses as the number 0.
            latitude = jsonObject.optString("lat","0");
            longitude = jsonObject.optString("lng","0");
            location = jsonObject.optString("location");
            address = jsonObject.optString("addr");
            itemId = jsonObject.optString("item_id");
            type = jsonObject.optInt("type");
        }
    }
}
