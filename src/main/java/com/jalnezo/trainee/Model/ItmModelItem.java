/*
 * Parses one record holding int ids for itself, a teacher and a student, an int approved value and
 * type, and the createtime, reason and reviews strings. Every absent int, approved included, reads
 * as 0, so a missing approval looks the same as a 0 sent by the server.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class ItmModelItem extends HAModel implements HAJsonParser {

    public int id;
    public String time;
    public int approved;
    public int teacherId;
    public int studentId;
    public int type;
    public String reason;
    public String reviews;


    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optInt("id");
            time = jsonObject.optString("createtime");
            approved = jsonObject.optInt("approved");
            teacherId = jsonObject.optInt("teacher_id");
            studentId = jsonObject.optInt("student_id");
            type = jsonObject.optInt("type");
            reason = jsonObject.optString("reason");
            reviews = jsonObject.optString("reviews");
        }
    }
}
