/*
 * Maps company type ids to display names using two resource arrays loaded into parallel lists by
 * the constructor, so position i of company_type_id pairs with position i of company_type.
 */
package com.jalnezo.trainee.Utils;

import android.content.Context;

import com.jalnezo.trainee.R;

import java.util.ArrayList;

public class CompanyTypeUtils {
    private Context mContext = null;
    public ArrayList<String> companyTypeNameList = new ArrayList<>();
    public ArrayList<Integer> companyTypeIdList = new ArrayList<>();


    public CompanyTypeUtils(Context context) {
        mContext = context;
        companyTypeNameList();
        companyTypeIdList();
    }

    /**
     * Appends without clearing, so each further call adds the names again after the first set.
     */
    public ArrayList<String> companyTypeNameList() {
        String[] names = mContext.getResources().getStringArray(R.array.company_type);
        for (int i = 0; i < names.length; i++) {
            companyTypeNameList.add(names[i]);
        }
        return companyTypeNameList;
    }

    public ArrayList<Integer> companyTypeIdList() {
        int[] ids = mContext.getResources().getIntArray(R.array.company_type_id);
        for (int i = 0; i < ids.length; i++) {
            companyTypeIdList.add(ids[i]);
        }
        return companyTypeIdList;
    }

    public String getCompanyTypeNameById(int id) {
        String companyTypeName = "";
        int index = 0;
        // Looks up by position: an id found at position 2 returns the third name. An id not found
        // keeps index 0 and returns the first name, and an empty name list throws.
        for (int i = 0; i < companyTypeIdList.size(); i++) {
            if (id == companyTypeIdList.get(i)) {
                index = i;
                break;
            }
        }
        companyTypeName = companyTypeNameList.get(index);
        return companyTypeName;
    }

}
