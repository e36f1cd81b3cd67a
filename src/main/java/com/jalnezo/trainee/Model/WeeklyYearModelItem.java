/*
 * Holds one year and the months of that year, both as strings, and fills them from a JSON object
 * with a "months" array.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A year of the weekly report and the months of that year that have reports.
 */
public class WeeklyYearModelItem extends HAModel implements HAJsonParser {
    private String year;
    private List<String> monthList = new ArrayList<>();

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<String> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<String> monthList) {
        this.monthList = monthList;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            year = jsonObject.optString("year");
            // Every non-null parse builds the month list again, so old months never carry over and
            // a missing "months" array gives an empty list. Each element is read with optString,
            // in array order.
            monthList = new ArrayList<>();
            JSONArray array = jsonObject.optJSONArray("months");
            for (int i = 0; array != null && i < array.length(); i++) {
                monthList.add(array.optString(i));
            }
        }
    }
}
