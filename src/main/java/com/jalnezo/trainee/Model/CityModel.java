/*
 * Extends the district model with a list of child districts, parsed from the "area" array of the
 * same JSON object.
 */
package com.jalnezo.trainee.Model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A city: id and name as a district has them, and its districts.
 */
public class CityModel extends AreaModel {
    private List<AreaModel> areaModelList = new ArrayList<>();

    public List<AreaModel> getAreaModelList() {
        return areaModelList;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        // Id and name come from the inherited parse first.
        super.parseJson(jsonObject);
        if (jsonObject != null) {
            // Each parse puts in a new list, so parsing twice does not double the districts; a
            // missing "area" array leaves the list empty.
            areaModelList = new ArrayList<>();
            JSONArray array = jsonObject.optJSONArray("area");
            for (int i = 0; array != null && i < array.length(); i++) {
                AreaModel areaModel = new AreaModel();
                // An element that is not an object gives null here, and the district is still
                // added, with null id and name.
                areaModel.parseJson(array.optJSONObject(i));
                areaModelList.add(areaModel);
            }
        }
    }
}
