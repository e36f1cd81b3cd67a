/*
 * Holds one answered exam question as two int ids, and can fill them from a server JSON object
 * through parseJson.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

/**
 * One chosen answer of the exam: the question id and the answer id.
 */
public class AnswerModel extends HAModel implements HAJsonParser {
    private int questionId;
    private int answerId;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        // A null object leaves both ids as they were. optInt gives 0 for a missing or non-numeric
        // key, so 0 also stands for an absent id.
        if (jsonObject != null) {
            questionId = jsonObject.optInt("question_id");
            answerId = jsonObject.optInt("answer_id");
        }
    }
}
