/*
 * Holds one feedback entry, copied field by field with org.json opt getters, so missing keys give
 * "" or 0 instead of throwing. A null object leaves every field at its current value.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class PositionFeedbackModelItem extends HAModel implements HAJsonParser {

    public String feedbackTs;
    public int status;
    public String enterpriseName;
    public String enterpriseLogo;
    public String feedback;
    public String jobName;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // The explicit "" fallback is the same as optString's own default, so feedback_ts
            // behaves like the other string keys.
            feedbackTs = jsonObject.optString("feedback_ts", "");
            status = jsonObject.optInt("status");
            enterpriseName = jsonObject.optString("enterprise_name");
            enterpriseLogo = jsonObject.optString("enterprise_logo");
            feedback = jsonObject.optString("feedback");
            jobName = jsonObject.optString("job_name");
        }
    }
}
