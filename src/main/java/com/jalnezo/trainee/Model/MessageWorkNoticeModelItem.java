/*
 * Parses one message. The plain fields come straight from the object. The extra value holds a
 * second JSON document, which is parsed separately to fill itemId, itemType and weeklyId.
 */
package com.jalnezo.trainee.Model;

import android.text.TextUtils;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageWorkNoticeModelItem extends HAModel implements HAJsonParser {

    public String msg;
    public String time;
    public String userId;
    public String id;
    public int type;
    public String title;
    public String url;
    public int  itemId;
    public int itemType;
    public String weeklyId;


    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            msg = jsonObject.optString("msg");
            time = jsonObject.optString("time");
            userId = jsonObject.optString("user_id");
            id = jsonObject.optString("id");
            type = jsonObject.optInt("type");
            title = jsonObject.optString("title");
            url = jsonObject.optString("url");
            // optString yields JSON text whether extra is sent as an encoded string or as an
            // object. An empty or absent extra skips the block, leaving itemId and itemType at 0
            // rather than -1.
            String extraResult = jsonObject.optString("extra");
            if (!TextUtils.isEmpty(extraResult)) {
                try {
                    JSONObject jsonExtra  = new JSONObject(extraResult);
                    if (jsonExtra != null) {
                       // Within a parsed extra, a missing item_id or itemtype gives -1, which
                       // tells "extra without the key" apart from "no extra" (0).
                       itemId = jsonExtra.optInt("item_id",-1);
                        itemType = jsonExtra.optInt("itemtype",-1);
                        weeklyId = jsonExtra.optString("weekly_id");

                    }
                } catch (JSONException e) {
                   // Malformed extra text throws before any assignment, so the three extra fields
                   // keep their earlier values while the plain fields are already set.
                   e.printStackTrace();
                }
            }

        }
    }
}
