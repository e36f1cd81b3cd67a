/*
 * Holds one work-experience entry. parseJson copies id, enterprise, start, end, content and title.
 * The result field is not filled by it, and a null object leaves everything unchanged.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 工作经历
 */

public class WorkExperienceModelItem extends HAModel implements HAJsonParser,Serializable{

    public String id;
    public String title;
    public String enterpriseName;
    public String startTime;
    public String endTime;
    public String result;
    public String content;

    @Override
    public void parseJson(JSONObject json) {
        if (null != json) {
            this.id = json.optString("id");
            // The JSON key is "enterprise", not "enterpriseName".
            this.enterpriseName = json.optString("enterprise");
            this.startTime = json.optString("start");
            this.endTime = json.optString("end");
            this.content = json.optString("content");
            this.title = json.optString("title");
        }
    }
}
