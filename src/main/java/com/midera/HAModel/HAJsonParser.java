package com.midera.HAModel;

import org.json.JSONObject;

/**
 * A model that fills itself from a JSON object.
 */
public interface HAJsonParser {
    void parseJson(JSONObject json);
}
