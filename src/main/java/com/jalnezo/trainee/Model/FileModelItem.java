/*
 * Describes one document from the doc list. It also holds a download status, task id and file
 * path, which are read from the same JSON object with explicit fallbacks.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import java.io.Serializable;

import org.json.JSONObject;

public class FileModelItem extends HAModel implements HAJsonParser,Serializable {
    public int id;
    public int typeId;
    public String url;
    public int universityId;
    public String date;
    public String time;
    public String fileType;
    public String name;
    public String size;
    public int downloadStatus;
    public String taskId;
    public String filePath;


    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optInt("id");
            typeId = jsonObject.optInt("type_id");
            url = jsonObject.optString("url");
            universityId = jsonObject.optInt("univ_id");
            date = jsonObject.optString("create_date");
            // ts falls back to the empty string, the same as optString without a fallback.
            time = jsonObject.optString("ts","");
            fileType = jsonObject.optString("filetype");
            name = jsonObject.optString("name");
            size = jsonObject.optString("size");
            // download_status gives 0 when absent.
            downloadStatus = jsonObject.optInt("download_status", 0);
            // filePath and taskId fall back to null rather than empty, so a check for a missing
            // local path or task must test for null.
            filePath = jsonObject.optString("file_path",null);
            taskId = jsonObject.optString("task_id",null);
        }
    }
}
