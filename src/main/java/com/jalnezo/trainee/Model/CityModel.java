package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A city: id, name and its districts.
 */
public class CityModel extends HAModel implements HAJsonParser {
    private String id;
    private String name;
    private List<AreaModel> areaModelList = new ArrayList<>();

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

    public List<AreaModel> getAreaModelList() {
        return areaModelList;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optString("id");
            name = jsonObject.optString("name");
            areaModelList = new ArrayList<>();
            JSONArray array = jsonObject.optJSONArray("area");
            for (int i = 0; array != null && i < array.length(); i++) {
                AreaModel areaModel = new AreaModel();
                areaModel.parseJson(array.optJSONObject(i));
                areaModelList.add(areaModel);
            }
        }
    }
}
