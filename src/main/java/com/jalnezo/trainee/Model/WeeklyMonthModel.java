/*
 * Parses which months have weekly reports, grouped by year. parseJson reads the scalar month and
 * year, then turns the "months" object (year key to array of month strings) into one
 * WeeklyYearModelItem per non-empty year. The results go into weeklyYearModelItemList.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 周志月份
 */

public class WeeklyMonthModel extends HAModel implements HAJsonParser {

    public String month;
    public String year;
    public JSONObject months;
    public ArrayList<WeeklyYearModelItem> weeklyYearModelItemList = new ArrayList<>();

    @Override
    public void parseJson(JSONObject json) {
        if (null != json) {
            this.month = json.optString("month", "");
            this.year = json.optString("year", "");
            this.months = json.optJSONObject("months");

            // When "months" is missing, an empty JSONObject supplies an iterator with no keys. The
            // loop then never runs, so this.months is not dereferenced while null.
            Iterator<String> itKey = this.months != null ? this.months.keys() : new JSONObject().keys();

            WeeklyYearModelItem weeklyYearModelItem;
            // The list is cleared first, so a second parse replaces the earlier years instead of
            // adding to them.
            weeklyYearModelItemList.clear();
            while (itKey.hasNext()) {
                String year = itKey.next();
                JSONArray jsonArray = this.months.optJSONArray(year);
                // A year whose value is missing, not an array, or empty is skipped. For example,
                // {"2019":["3","4"],"2020":[]} yields one item: year "2019" with months ["3","4"].
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<String> months = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        months.add(jsonArray.optString(i));
                    }

                    weeklyYearModelItem = new WeeklyYearModelItem();
                    weeklyYearModelItem.setYear(year);
                    weeklyYearModelItem.setMonthList(months);
                    weeklyYearModelItemList.add(weeklyYearModelItem);
                }
            }
        }
    }


}
