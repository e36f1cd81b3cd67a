/*
 * Holds one work-change record parsed from JSON. id, title and payment are read directly from the
 * object. The nested new_company and new_coord objects are handed to NewCompanyModelItem and
 * NewCoordModelItem, which parse their own fields. A null input leaves every field as it was.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class ChangeWorkModelItem extends HAModel implements HAJsonParser {
    public int id;
    public String title;
    public String payment;
    public NewCompanyModelItem newCompanyModelItem;
    public NewCoordModelItem newCoordModelItem;

    public int item_id;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optInt("id");
            title = jsonObject.optString("title");
            payment = jsonObject.optString("payment");
            // Each nested model is created only when its key holds an object; otherwise the field
            // keeps its earlier value, which is null on a fresh instance.
            JSONObject jsonObject2 = jsonObject.optJSONObject("new_company");
            if (jsonObject2 != null) {
                newCompanyModelItem = new NewCompanyModelItem();
                newCompanyModelItem.parseJson(jsonObject2);
            }
            JSONObject jsonObject3 = jsonObject.optJSONObject("new_coord");
            if (jsonObject3 != null) {
                newCoordModelItem = new NewCoordModelItem();
                newCoordModelItem.parseJson(jsonObject3);
            }
        }
    }
}
