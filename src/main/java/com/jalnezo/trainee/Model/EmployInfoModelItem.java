/*
 * Parses an employer's registration details from JSON: company name, code and address, a contact
 * person and phone, numeric trade, payment, area and enterprise-type ids, and an employee-count
 * range. Strings fall back to empty and ints to 0 when a key is absent.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class EmployInfoModelItem extends HAModel implements HAJsonParser {

    public String companyName;
    public String companyCode;
    public String address;
     public String companyContactName;
    public String companyContactPhone;
     public int tradeId;
   public int paymentId;
     public int areaId;
    public String position;
   public int etypeId;
    public int employeeLow;
    public int employUp;


    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null){
            companyName = jsonObject.optString("name");
            companyCode = jsonObject.optString("code");
            address = jsonObject.optString("addr");
            companyContactName = jsonObject.optString("linkman");
            companyContactPhone = jsonObject.optString("linkphone");
            tradeId = jsonObject.optInt("trade_id");
            // The payment key is read as an int code rather than text, so a missing value gives 0
            // and 3.7 gives 3.
            paymentId = jsonObject.optInt("payment");
            areaId = jsonObject.optInt("area_id");
            position = jsonObject.optString("position");
            etypeId = jsonObject.optInt("etype_id");
            employeeLow = jsonObject.optInt("employee_low");
            employUp = jsonObject.optInt("employee_up");
        }
    }
}
