/*
 * Describes one job position parsed from JSON and builds a display salary text from the payment
 * bounds. parseJson copies each listed key with opt getters. It then fills startValue and endValue
 * and combines them into paymentValue.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class PositionModelItem extends HAModel implements HAJsonParser {

    public String tradeId;
    public String enterpriseId;
    public String enterpriseName;
    public String enterpriseNum;
    public String enterpriseLogo;
    public int status;
    public int positionType;
    public int paymentUp;
    public int paymentLow;
    public String cityId;
    public String introduction;
    public String name;
    public String location;
    public String id;
    public int resume;
    public String request;
    public int follow;
    /**
     * These three start as "" and keep that value on any branch that does not set them. For
     * example, when both bounds are 0, only paymentValue changes, and in the lower-bound-only
     * branch startValue stays "".
     */
    public String paymentValue = "";
    public String startValue = "";
    public String endValue = "";
    public int state;
    public int studentJobState;
    public String source;
    public String jobFollowId;
    public String studentJobId;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            tradeId = jsonObject.optString("trade_id");
            enterpriseId = jsonObject.optString("enterprise_id");
            enterpriseName = jsonObject.optString("enterprise_name");
            enterpriseNum = jsonObject.optString("enterprise_num");
            enterpriseLogo = jsonObject.optString("enterprise_logo");
            status = jsonObject.optInt("status");
            positionType = jsonObject.optInt("type");
            // A missing or non-numeric bound becomes 0, which the formatting below treats as not
            // given.
            paymentUp = jsonObject.optInt("payment_up", 0);
            paymentLow = jsonObject.optInt("payment_low", 0);
            cityId = jsonObject.optString("city_id");
            introduction = jsonObject.optString("introduction");
            name = jsonObject.optString("name");
            location = jsonObject.optString("location");
            id = jsonObject.optString("id");
            resume = jsonObject.optInt("resume");
            request = jsonObject.optString("request");
            follow = jsonObject.optInt("follow");
            state = jsonObject.optInt("stat");
            studentJobState = jsonObject.optInt("studentjob_stat");
            source = jsonObject.optString("source");
            jobFollowId = jsonObject.optString("jobfollow_id");
            studentJobId = jsonObject.optString("studentjob_id");

            if (paymentUp == 0 && paymentLow == 0) {
                paymentValue = "面议";
            } else if (paymentUp == 0 && paymentLow != 0) {
                if (paymentLow >= 1000) {
                    endValue = String.valueOf(paymentLow / 1000) + "k";
                } else {
                    endValue = String.valueOf(paymentLow);
                }
                paymentValue = endValue + "以上";
            } else {
                if (paymentUp >= 1000) {
                    startValue = String.valueOf(paymentUp / 1000) + "k";
                } else {
                    startValue = String.valueOf(paymentUp);
                }
                if (paymentLow >= 1000) {
                    endValue = String.valueOf(paymentLow / 1000) + "k";
                } else {
                    endValue = String.valueOf(paymentLow);
                }
                paymentValue = endValue + "-" + startValue;
            }
        }
    }
}
