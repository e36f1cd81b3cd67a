/*
 * Loads industry names and ids from the industry_name and industry_id resource arrays into
 * parallel lists and resolves an id to its name. The constructor fills each list once. Pairing by
 * index holds only if both arrays list the industries in the same order.
 */
package com.jalnezo.trainee.Utils;

import android.content.Context;

import com.jalnezo.trainee.R;

import java.util.ArrayList;

public class WorkIndustryUtils {
    private Context mContext = null;
    public ArrayList<String> industryNameList = new ArrayList<>();//行业名列表
    public ArrayList<Integer> industryIdList = new ArrayList<>();

    public WorkIndustryUtils(Context context) {
        mContext = context;
        // Calling industryNameList() or industryIdList() again appends the resource entries a
        // second time.
        industryNameList();
        industryIdList();
    }

    public ArrayList<String> industryNameList() {
        String[] industryName = mContext.getResources().getStringArray(R.array.industry_name);
        for (int i = 0; i < industryName.length; i++) {
            industryNameList.add(industryName[i]);
        }
        return industryNameList;
    }

    public ArrayList<Integer> industryIdList() {
        int[] industryIds = mContext.getResources().getIntArray(R.array.industry_id);
        for(int i=0;i<industryIds.length;i++){
            industryIdList.add(industryIds[i]);
        }
        return industryIdList;
    }

    public String getIndustryNameById(int industryId){
        // An id with no match returns the first industry name instead of failing.
        int position = 0;//默认
        for (int i = 0; i < industryIdList.size(); i++) {
            if (industryId == industryIdList.get(i)) {
                position = i;
                break;
            }
        }
        return industryNameList.get(position);
    }
}
