/*
 * Supplies company size options. The names come from the company_person_number string array, and
 * two switches turn a selected index into the lower and upper bounds of that size band, as
 * strings.
 */
package com.jalnezo.trainee.Utils;

import android.content.Context;

import com.jalnezo.trainee.R;

import java.util.ArrayList;

public class CompanySizeUtils {
    private Context mContext = null;

    public ArrayList<String> companySizeNameList = new ArrayList<>();


    public CompanySizeUtils(Context context) {
        mContext = context;
        getCompanySizeNameList();
    }

    /**
     * The list is cleared before refilling, so repeated calls leave exactly the array's entries
     * instead of appending copies.
     */
    public ArrayList<String> getCompanySizeNameList() {
        String[] names = mContext.getResources().getStringArray(R.array.company_person_number);
        companySizeNameList.clear();
        for (int i = 0; i < names.length; i++) {
            companySizeNameList.add(names[i]);
        }
        return companySizeNameList;
    }

    /**
     * Indexes 0 to 5 give 1, 20, 100, 500, 1000 and 10000; any other index gives an empty string.
     */
    public String indexByLowSize(int index) {
        String lowSize = "";
        switch (index) {
            case 0:
                lowSize = "1";
                break;
            case 1:
                lowSize = "20";
                break;
            case 2:
                lowSize = "100";
                break;
            case 3:
                lowSize = "500";
                break;
            case 4:
                lowSize = "1000";
                break;
            case 5:
                lowSize = "10000";
                break;
            default:
                break;
        }
        return lowSize;
    }

    /**
     * Paired with indexByLowSize, index 2 gives the band 100 to 499. Index 5 returns -1 for an
     * open top, and any index outside 0 to 5 gives an empty string.
     */
    public String indexByUpSize(int index) {
        String lowSize = "";
        switch (index) {
            case 0:
                lowSize = "20";
                break;
            case 1:
                lowSize = "99";
                break;
            case 2:
                lowSize = "499";
                break;
            case 3:
                lowSize = "999";
                break;
            case 4:
                lowSize = "9999";
                break;
            case 5:
                lowSize = "-1";
                break;
            default:
                break;
        }
        return lowSize;
    }
}
