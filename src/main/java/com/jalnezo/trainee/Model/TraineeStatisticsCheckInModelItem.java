/*
 * Parses one check-in record and splits its time into date parts. Plain fields are copied with opt
 * getters. time is then parsed with the yyyy-MM-dd pattern to fill strDate. Year, month and day
 * are each derived in their own try block, so one failure does not stop the others.
 */
package com.jalnezo.trainee.Model;

import com.jalnezo.trainee.Utils.DateUtils;
import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class TraineeStatisticsCheckInModelItem extends HAModel implements HAJsonParser, Serializable {

    public int status;
    public String distance;
    public String longitude;
    public String latitude;
    public String time;
    public String reason;
    public String address;
    public int day;
    public int month;
    public int year;
    public String strDate;  // check-in date as yyyy-MM-dd

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            status = jsonObject.optInt("stat");
            distance = jsonObject.optString("distance");
            longitude = jsonObject.optString("lng");
            latitude = jsonObject.optString("lat");
            time = jsonObject.optString("time");
            reason = jsonObject.optString("reason");
            address = jsonObject.optString("addr");

            // A new formatter is made per call, so it is not shared between threads. Parse and
            // format use the same default time zone, so the round trip keeps the calendar date.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date checkInTime = null;
            // parse reads only a leading yyyy-MM-dd part and ignores trailing text such as a clock
            // time. An empty or malformed time throws ParseException, which is caught, so strDate
            // stays null.
            try {
                checkInTime = formatter.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (checkInTime != null) {
                strDate = formatter.format(checkInTime);
            }
            try {
                // Integer.valueOf drops leading zeros of the formatted part, so "07" gives 7. A
                // failure is caught and leaves the field at 0 on a fresh object.
                year = Integer.valueOf(DateUtils.convertToString(DateUtils.convertToDate(time, "yyyy-MM-dd"), "yyyy"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                month = Integer.valueOf(DateUtils.convertToString(DateUtils.convertToDate(time, "yyyy-MM-dd"), "MM"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                day = Integer.valueOf(DateUtils.convertToString(DateUtils.convertToDate(time, "yyyy-MM-dd"), "dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
