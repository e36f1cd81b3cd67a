/*
 * Reads a company record from JSON into flat fields. The id, area and trade values are taken as
 * ints and the text fields as strings. Missing ints become 0 and missing strings become empty.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class CompanyInfoModelItem extends HAModel implements HAJsonParser {
    public int companyId;
    public String companyAddress;
    public int companyAreaId;
    public String companyManagerPhone;
    public String companyManagerName;
    public int companyTradeId;
    public String companyName;
    public String companyPayment;
    public String companyTitle;


    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            companyId =jsonObject.optInt("id");
            companyAddress = jsonObject.optString("addr");
            companyAreaId = jsonObject.optInt("area_id");
            companyManagerPhone = jsonObject.optString("phone");
            companyManagerName = jsonObject.optString("manager");
            companyTradeId = jsonObject.optInt("trade_id");
            companyName = jsonObject.optString("name");
            // payment goes through optInt before becoming text, so a missing or non-numeric value
            // yields "0" and a fractional 4500.8 yields "4500".
            companyPayment = String.valueOf(jsonObject.optInt("payment"));
            companyTitle = jsonObject.optString("title");

        }
    }
}
