/*
 * Holds one weekly report with its teacher review, filled by parseJson from a server object. Plain
 * keys are copied as strings. The "create_ts" timestamp is formatted twice, into date (with time)
 * and reviewsTime (date only), through DateUtils. The "weeklyfile" array is reduced to its picture
 * URLs. The class is Serializable, so the whole record can be passed as one value.
 */
package com.jalnezo.trainee.Model;

import android.text.TextUtils;

import com.jalnezo.trainee.Utils.DateUtils;
import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 周志详情、老师评语
 */

public class WeeklyReportDetailModelItem extends HAModel implements HAJsonParser, Serializable {

    public String id;
    public String month;
    public String weekIndex;
    public String studentId;
    public String studentName;
    public String studentAvatar;
    public String title;
    public String year;
    public String date;
    public String location;
    public String content;
    public ArrayList<String> pictureUrlList = new ArrayList<>();
    public String score;
    public String teacherAvatar;
    public String teacherName;
    public String reviews;
    public String reviewsTime;


    @Override
    public void parseJson(JSONObject json) {
        if (null != json) {
            this.id = json.optString("id");
            this.studentId = json.optString("student_id");
            this.studentName = json.optString("student_name");
            this.studentAvatar = json.optString("student_avatar");
            this.content = json.optString("content");
            // Score falls back to "0" rather than "" when the key is missing.
            this.score = json.optString("score", "0");
            this.location = json.optString("location");
            this.title = json.optString("title");
            this.year = json.optString("year");
            this.month = json.optString("month");
            this.weekIndex = json.optString("weekidx");

            String createTs = json.optString("create_ts", "");
            // The literal text "null" is rejected along with an empty string, so date stays null
            // instead of being formatted from a non-timestamp.
            if (!TextUtils.isEmpty(createTs) && !createTs.equals("null")) {
                this.date = DateUtils.stampToDateYYMMDDHHMM(createTs);
            }

            // Only each element's "url" is kept. Each parse appends to pictureUrlList without
            // clearing it, so parsing twice repeats the URLs.
            JSONArray pictureJsonArray = json.optJSONArray("weeklyfile");
            if (pictureJsonArray != null && pictureJsonArray.length() > 0) {
                for (int i = 0; i < pictureJsonArray.length(); i++) {
                    JSONObject jsonObject = pictureJsonArray.optJSONObject(i);
                    this.pictureUrlList.add(jsonObject.optString("url"));
                }
            }
            this.teacherName = json.optString("teacher_name");
            this.teacherAvatar = json.optString("teacher_avatar");
            this.reviews = json.optString("reviews");
            // Reads the same "create_ts" key as date, so reviewsTime is the same moment formatted
            // without the hour and minute.
            String reviewsTime = json.optString("create_ts", "");
            if (!TextUtils.isEmpty(reviewsTime) && !reviewsTime.equals("null")) {
                this.reviewsTime = DateUtils.stampToDateYYMMDD(reviewsTime);
            }

        }
    }

}
