/*
 * Holds one entry of the weekly report list, filled by parseJson. Scalar keys are copied directly,
 * and the creation timestamp is turned into a display date. A null object leaves every field
 * unchanged.
 */
package com.jalnezo.trainee.Model;

import android.text.TextUtils;

import com.jalnezo.trainee.Utils.DateUtils;
import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class WeeklyReportModelItem extends HAModel implements HAJsonParser {

    public String id;
    public String studentName;
    public String title;
    public String weekIndex;
    public String content;
    public String score;
    public String date;
    public String pic;
    public int state;

    @Override
    public void parseJson(JSONObject json) {
        if (null != json) {
            this.studentName = json.optString("student_name");
            this.score = json.optString("score", "0");
            this.title = json.optString("title");
            // "weeklyfile" is read as a single string here, not as an array of pictures.
            this.pic = json.optString("weeklyfile");

            String time = json.optString("create_ts", "");
            // Both an empty string and the text "null" skip formatting, so date stays null when
            // the server sends no real timestamp.
            if (!TextUtils.isEmpty(time) && !time.equals("null")) {
                this.date = DateUtils.stampToDateYYMMDDHHMM(time);
            }
            this.weekIndex = json.optString("weekidx");
            this.id = json.optString("id");
            this.state = json.optInt("stat");
        }
    }
}
