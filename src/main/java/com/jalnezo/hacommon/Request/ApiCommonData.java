/*
 * Keeps one shared message count taken from the common block of API responses, and posts a
 * MESSAGE_COUNT notification after every parse of a non-null block.
 */
package com.jalnezo.hacommon.Request;

import com.midera.HAModel.HAJsonParser;
import com.midera.HAModel.HAModel;
import com.midera.HAUtil.HANotificationCenter;

import org.json.JSONObject;

public class ApiCommonData extends HAModel implements HAJsonParser {
  private static ApiCommonData instance;
  
  protected ApiCommonData() {}
  
  public int msgCount;
  public boolean isNew;
  
  public static synchronized ApiCommonData getInstance() {
    if (instance == null) {
      instance = new ApiCommonData();
    }
    
    return instance;
  }
  
  public void parseJson(JSONObject json) {
    if (json == null) {
      return;
    }
    
    int tmpCount = json.optInt("msgcount");
    // The new count is compared before it overwrites the old one: stored 3 and incoming 5 sets
    // isNew, and a missing key reads as 0.
    isNew = tmpCount > msgCount;
    msgCount = tmpCount;
    
    HANotificationCenter.getInstance().postNotification("MESSAGE_COUNT", null);
  }
}
