/*
 * Parses an enterprise profile from JSON: five leaflet slots, logo, homepage, email, introduction,
 * name, code and address. Most values, including id, trade_id and the employee bounds, stay
 * strings, while etype_id and area_id are ints. Absent strings become empty and absent ints 0.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class EnterPriseModelItem extends HAModel implements HAJsonParser {


    public String leaflet1;
    public String leaflet2;
    public String leaflet3;
    public String leaflet4;
    public String leaflet5;
    public String employeeUp;
    public String employeeLow;
    public String logo;
    public String tradeId;
    public String homePageUrl;
    public String email;
    public String introduction;
    public String name;
    public String id;
    public int companyType;
    public String companyCode;
    public String companyAddress;
    public int areaId;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Each leaflet key fills its own slot, so a profile with two leaflets leaves slots 3
            // to 5 as empty strings.
            leaflet1 = jsonObject.optString("leaflet1");
            leaflet2 = jsonObject.optString("leaflet2");
            leaflet3 = jsonObject.optString("leaflet3");
            leaflet4 = jsonObject.optString("leaflet4");
            leaflet5 = jsonObject.optString("leaflet5");
            // Unlike EmployInfoModelItem, which reads these bounds with optInt, they stay strings
            // here, e.g. 50 arrives as "50".
            employeeLow = jsonObject.optString("employee_low");
            employeeUp = jsonObject.optString("employee_up");
            logo = jsonObject.optString("logo");
            tradeId = jsonObject.optString("trade_id");
            homePageUrl = jsonObject.optString("homepage");
            email = jsonObject.optString("email");
            introduction = jsonObject.optString("introduction");
            name = jsonObject.optString("name");
            id = jsonObject.optString("id");
            companyType = jsonObject.optInt("etype_id");
            companyCode = jsonObject.optString("code");
            companyAddress = jsonObject.optString("addr");
            areaId = jsonObject.optInt("area_id");
        }
    }
}
