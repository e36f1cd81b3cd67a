/*
 * Parses the new_company object nested in a work-change record: company id, address, area and
 * trade ids, manager phone and name, and company name. Ints default to 0 and strings to empty. It
 * reads the same keys as the first seven fields of CompanyInfoModelItem but has no payment or
 * title.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class NewCompanyModelItem extends HAModel implements HAJsonParser {
    public int companyId;
    public String companyAddress;
    public int companyAreaId;
    public String companyManagerPhone;
    public String companyManegerName;
    public int companyTradeId;
    public String companyName;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            companyId =jsonObject.optInt("id");
            companyAddress =jsonObject.optString("addr");
            companyAreaId = jsonObject.optInt("area_id");
            companyManagerPhone = jsonObject.optString("phone");
            companyManegerName = jsonObject.optString("manager");
            companyTradeId = jsonObject.optInt("trade_id");
            companyName = jsonObject.optString("name");
        }
    }
}
