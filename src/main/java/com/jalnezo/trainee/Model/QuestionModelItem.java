/*
 * Holds one multiple-choice question with four answer texts, copied from JSON through opt getters.
 * Absent keys give "" or 0, and a null object changes nothing.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class QuestionModelItem extends HAModel implements HAJsonParser {

    public int id;
    public String question;
    public String answerA;
    public String answerB;
    public String answerC;
    public String answerD;
    public int status;
    public String univId;
    public String itemTypeId;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optInt("id");
            // The question text comes from the key "ask", and the answers come from the camel-case
            // keys "answerA" to "answerD", unlike the snake-case keys used for the other fields.
            question = jsonObject.optString("ask");
            answerA = jsonObject.optString("answerA");
            answerB = jsonObject.optString("answerB");
            answerC = jsonObject.optString("answerC");
            answerD = jsonObject.optString("answerD");
            status = jsonObject.optInt("status");
            univId = jsonObject.optString("univ_id");
            itemTypeId = jsonObject.optString("itemtype_id");
        }
    }
}
