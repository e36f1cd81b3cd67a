/*
 * Parses the info object of a micro resume. Birthday, job phone and email are kept as strings,
 * while hometown, weight and height are ints, so a missing or non-numeric measurement reads as 0
 * and a fractional 62.5 becomes 62. MicroResumeModel creates and fills it.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import java.io.Serializable;

import org.json.JSONObject;

public class MicroResumeBasicInfoModelItem extends HAModel implements HAJsonParser,Serializable {

    public String birthday;
    public int hometown;
    public String jobphone;
    public int weight;
    public String email;
    public int height;


    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null){
            birthday = jsonObject.optString("birthday");
            hometown = jsonObject.optInt("hometown");
            jobphone = jsonObject.optString("jobphone");
            weight = jsonObject.optInt("weight");
            email = jsonObject.optString("email");
            height = jsonObject.optInt("height");
        }
    }
}
