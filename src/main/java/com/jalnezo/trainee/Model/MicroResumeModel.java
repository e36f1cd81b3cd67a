/*
 * Parses a whole micro resume. The top-level skill, birthday, resume and campus-experience text
 * are read as strings. The jobexp array is both kept raw and expanded into WorkExperienceModelItem
 * entries. The nested info object goes to a fresh MicroResumeBasicInfoModelItem.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MicroResumeModel extends HAModel implements HAJsonParser {

    public List<WorkExperienceModelItem> workExperienceModelItemList = new ArrayList<>();//工作教育经历
    public MicroResumeBasicInfoModelItem microResumeBasicInfoModelItem;
    public String skill;
    public String birthday;
    public String resume;
    public String campusexp;
    public JSONArray jobexp;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            skill = jsonObject.optString("skill");
            birthday = jsonObject.optString("birthday");
            resume = jsonObject.optString("resume");
            campusexp = jsonObject.optString("campusexp");
            jobexp = jsonObject.optJSONArray("jobexp");
            // The list is cleared only when the new jobexp array has entries, so re-parsing into
            // the same instance with an absent or empty array keeps the old experiences while
            // jobexp becomes null or empty.
            if (jobexp != null && jobexp.length() > 0) {
                workExperienceModelItemList.clear();
                for (int i = 0; i < jobexp.length(); i++) {
                    // One item is appended per index even when the element is not an object; then
                    // optJSONObject gives null and parseJson receives that null.
                    JSONObject jb = jobexp.optJSONObject(i);
                   WorkExperienceModelItem workExperienceModelItem = new WorkExperienceModelItem();
                    workExperienceModelItem.parseJson(jb);
                    workExperienceModelItemList.add(workExperienceModelItem);
                }
            }
            JSONObject jsonObject1 = jsonObject.optJSONObject("info");
            // Without an info object, the previous basic-info item is kept; it is null on a new
            // instance.
            if ((jsonObject1 != null)){
                microResumeBasicInfoModelItem = new MicroResumeBasicInfoModelItem();
                microResumeBasicInfoModelItem.parseJson(jsonObject1);
            }

        }

    }
}
