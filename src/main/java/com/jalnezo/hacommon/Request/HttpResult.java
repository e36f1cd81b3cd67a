/*
 * Parses the standard response envelope (code, info, data, result) and forwards its common block
 * to the shared ApiCommonData.
 */
package com.jalnezo.hacommon.Request;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;

import org.json.JSONObject;

public class HttpResult extends HAModel implements HAJsonParser {
  public final static int HTTP_RESULT_SUCCESS = 0;
  
  public int code = 1;
  public String message;
  public JSONObject data;
  public int resultCode;
  public String jsonText;
  
  public void parseJson(JSONObject json) {
    if (json == null) {
      return;
    }
  
    code = json.optInt("code", 1);
    message = json.optString("info");
    data = json.optJSONObject("data");
    // A missing result key defaults to HTTP_RESULT_SUCCESS, while a missing code key defaults to
    // 1.
    resultCode = json.optInt("result", HTTP_RESULT_SUCCESS);
    
    ApiCommonData.getInstance().parseJson(json.optJSONObject("common"));
  }
}
