/*
 * Holds one report entry copied from JSON with opt getters, including the author's id, name and
 * avatar. Absent keys become "", and a null object changes nothing. All fields are Strings, so the
 * class serializes by default.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import java.io.Serializable;

import org.json.JSONObject;

public class StudentReportModelItem extends HAModel implements HAJsonParser, Serializable {

    public String studentId;
    public String studentName;
    public String studentAvatar;
    public String time;
    public String content;
    public String id;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            studentId = jsonObject.optString("student_id");
            studentName = jsonObject.optString("student_name");
            studentAvatar = jsonObject.optString("student_avatar");
            // The "ts" key is kept as raw text in time, with no date parsing.
            time = jsonObject.optString("ts");
            content = jsonObject.optString("content");
            id = jsonObject.optString("id");
        }
    }
}
