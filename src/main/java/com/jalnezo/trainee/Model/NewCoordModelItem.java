/*
 * Parses the new_coord object of a work-change record into an int id, a location text, and
 * latitude and longitude as strings. When absent, the coordinates come back empty, not "0", unlike
 * IndependentAccommodationModelItem.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class NewCoordModelItem extends HAModel implements HAJsonParser {

    public int coordId;
    public String  coordLocation;
    public String coordLatitude;
    public String coordLongitude;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            coordId =jsonObject.optInt("id");
            coordLocation =jsonObject.optString("location");
            coordLatitude =jsonObject.optString("lat");
            coordLongitude =jsonObject.optString("lng");

        }
    }
}
