/*
 * Holds a district's id and name as strings and fills them from a JSON object; CityModel reuses it
 * for cities.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

/**
 * A district (area) of a city: id and name.
 */
public class AreaModel extends HAModel implements HAJsonParser {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        // Null input keeps the old values. optString returns an empty string for a missing key, so
        // parsed fields are never null.
        if (jsonObject != null) {
            id = jsonObject.optString("id");
            name = jsonObject.optString("name");
        }
    }
}
