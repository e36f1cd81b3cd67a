package com.midera.HAModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A list of models that the list views show. parseModelItems appends one item for each JSON object
 * of the array, built with the item class's no-argument constructor.
 */
public class HAListModel<T extends HAModel> extends HAModel {
    public ArrayList<T> modelItems = new ArrayList<T>();

    public void parseModelItems(JSONArray jsonArray, Class<? extends T> clazz) {
        if (jsonArray == null) {
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.optJSONObject(i);
            if (json == null) {
                continue;
            }
            try {
                T item = clazz.newInstance();
                if (item instanceof HAJsonParser) {
                    ((HAJsonParser) item).parseJson(json);
                }
                modelItems.add(item);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
