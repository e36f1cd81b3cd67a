/*
 * Flattens one student profile JSON object into a single serializable record. The source includes
 * nested objects for class, university, department, tutor, teacher, company, specialty and group.
 * Top-level keys are copied with opt getters, so missing top-level strings become "". Each nested
 * object is read only when present, so its fields stay null or 0 when it is absent.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * All fields are Strings or ints, so default Java serialization covers the whole record.
 */
public class StudentModelItem extends HAModel implements HAJsonParser, Serializable {

    public String userId;
    public String userName;
    public String phone;
    public int gender;
    public String userAvatar;
    public String className;
    public String title;
    public String universityName;
    public String departmentName;
    public int tutorId;
    public String tutorName;
    public String tutorAvatar;
    public String tutorPhone;
    public int teacherId;
    public String teacherName;
    public String teacherAvatar;
    public int teacherGender;
    public String teacherPhone;
    public int teacherTitleId;
    public String firstLink;
    public String secondLink;
    public String firstNum;
    public String secondNum;
    public String homeAddress;
    public int zipCode;
    public int payment;
    public int companyId;
    public String companyName;
    public String companyAddress;
    public String companyManagerName;
    public String companyManagerPhone;
    public int tradeId;
    public int areaId;
    public String specialtyName;
    public String groupId;
    public String groupName;
    public String checkinRate;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // userId and userName come from the top-level "id" and "name". The nested objects
            // reuse those same key names for their own ids and names.
            userId = jsonObject.optString("id");
            userName = jsonObject.optString("name");
            phone = jsonObject.optString("phone");
            gender = jsonObject.optInt("gender");
            userAvatar = jsonObject.optString("avatar");
            title = jsonObject.optString("title");
            // The same pattern holds for each nested block. optJSONObject returns null when the
            // key is missing or holds a non-object, and the null check then skips the block,
            // leaving that block's fields with their earlier values.
            JSONObject clssJson = jsonObject.optJSONObject("clss");
            if (clssJson != null) {
                className = clssJson.optString("name");
            }
            JSONObject univJson = jsonObject.optJSONObject("university");
            if (univJson != null) {
                universityName = univJson.optString("name");
            }
            JSONObject departJson = jsonObject.optJSONObject("department");
            if (departJson != null) {
                departmentName = departJson.optString("name");
            }
            // The "tutor" object fills the tutor fields and the separate "teacher" object fills
            // the teacher fields. Only the teacher block reads gender and title_id.
            JSONObject indiTeacherJson = jsonObject.optJSONObject("tutor");
            if (indiTeacherJson != null) {
                tutorId = indiTeacherJson.optInt("id");
                tutorName = indiTeacherJson.optString("name");
                tutorAvatar = indiTeacherJson.optString("avatar");
                tutorPhone = indiTeacherJson.optString("phone");
            }
            JSONObject teacherJson = jsonObject.optJSONObject("teacher");
            if (teacherJson != null) {
                teacherId = teacherJson.optInt("id");
                teacherName = teacherJson.optString("name");
                teacherGender = teacherJson.optInt("gender");
                teacherPhone = teacherJson.optString("phone");
                teacherTitleId = teacherJson.optInt("title_id");
                teacherAvatar = teacherJson.optString("avatar");
            }
            firstLink = jsonObject.optString("first_link");
            secondLink = jsonObject.optString("second_link");
            firstNum = jsonObject.optString("first_num");
            secondNum = jsonObject.optString("second_num");
            homeAddress = jsonObject.optString("home_addr");
            // zipcode and payment fall back to 0 when they are missing or not numeric.
            zipCode = jsonObject.optInt("zipcode");
            payment = jsonObject.optInt("payment");
            // Without a "company" object, companyId, tradeId and areaId stay 0, which looks the
            // same as a 0 sent by the server.
            JSONObject companyJson = jsonObject.optJSONObject("company");
            if (companyJson != null) {
                companyId = companyJson.optInt("id");
                companyName = companyJson.optString("name");
                companyManagerName = companyJson.optString("manager");
                companyManagerPhone = companyJson.optString("phone");
                tradeId = companyJson.optInt("trade_id");
                companyAddress = companyJson.optString("addr");
                areaId = companyJson.optInt("area_id");
            }
            JSONObject specialtyJson = jsonObject.optJSONObject("specialty");
            if (specialtyJson != null) {
                specialtyName = specialtyJson.optString("name");
            }
            // The group id is kept as a String, unlike the int ids of tutor, teacher and company.
            JSONObject grpJson = jsonObject.optJSONObject("grp");
            if (grpJson != null) {
                groupId = grpJson.optString("id");
                groupName = grpJson.optString("name");
            }
            // checkin_rate is stored as text as optString renders it, so a numeric value becomes
            // its string form.
            checkinRate = jsonObject.optString("checkin_rate");
        }
    }
}
