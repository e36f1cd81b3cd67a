/*
 * Maps pay-range labels to numeric pay ids. The constructor fills two parallel lists so that label
 * i pairs with id i. getIdByIndex turns a list position into an id string, and getPayById turns a
 * stored id back into its label.
 */
package com.jalnezo.trainee.Utils;

import android.content.Context;

import java.util.ArrayList;

public class PayUtils {
    private static Context mContext;
    public ArrayList<String> payList = new ArrayList<>();
    public ArrayList<Integer> payIdList = new ArrayList<>();
    public static WorkIndustryUtils instance;


    public PayUtils(Context context) {
        mContext = context.getApplicationContext();
        // Both fills must run exactly once here; each later call to payList() or payIdList()
        // appends another copy of the eight entries.
        payList();
        payIdList();
    }

    public ArrayList<String> payList() {
        payList.add("1k以下");
        payList.add("1k-2k");
        payList.add("2k-3k");
        payList.add("3k-4k");
        payList.add("4k-5k");
        payList.add("5k-7k");
        payList.add("7k-10k");
        payList.add("10k以上");
        return payList;
    }

    public ArrayList<Integer> payIdList() {
        payIdList.add(1);
        payIdList.add(2);
        payIdList.add(3);
        payIdList.add(4);
        payIdList.add(5);
        payIdList.add(7);
        payIdList.add(10);
        payIdList.add(20);
        return payIdList;
    }

    /**
     * An index outside 0..7 throws IndexOutOfBoundsException; e.g. index 5 yields "7".
     */
    public String getIdByIndex(int index){
        return String.valueOf(payIdList.get(index));
    }

    public String getPayById(int payId){
        // Unknown ids fall back to index 0 and return the first label. E.g. payId 7 matches index
        // 5 and returns "5k-7k", while payId 6 matches nothing and returns "1k以下".
        int payIdIndex = 0;//默认
        for (int i = 0; i < payIdList.size(); i++) {
            if (payId == payIdList.get(i)) {
                payIdIndex = i;
                break;
            }
        }
        return String.valueOf(payList.get(payIdIndex));
    }
}
