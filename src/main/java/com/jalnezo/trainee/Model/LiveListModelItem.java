/*
 * Item type for the live list; its parseJson reads nothing from the object it is given.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class LiveListModelItem extends HAModel implements HAJsonParser {
    @Override
    public void parseJson(JSONObject jsonObject) {

    }
}
