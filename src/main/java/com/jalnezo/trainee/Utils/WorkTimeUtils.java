/*
 * Builds the data for linked year and month pickers for a work period: start years, end years, and
 * for each year a row of month strings. The constructor fills the year lists before the month
 * lists, because each month list gets one row per year entry. The end side adds a leading "至今"
 * choice, so end index k+1 lines up with start index k.
 */
package com.jalnezo.trainee.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class WorkTimeUtils {
    public ArrayList<String> startYearList = new ArrayList<>();
    public ArrayList<ArrayList<String>> starMonthList = new ArrayList<>();
    public ArrayList<String> endYearList = new ArrayList<>();
    public ArrayList<ArrayList<String>> endMonthList = new ArrayList<>();

    /**
     * Read once at construction; both year lists stop at this year.
     */
    private int mYear = Calendar.getInstance().get(Calendar.YEAR);

    public WorkTimeUtils() {
        getStartYearList();
        getStarMonthList();
        getEndYearList();
        getEndMonthList();
    }


    public ArrayList<String> getStartYearList() {
        // Runs from 2013 through mYear inclusive, giving mYear - 2012 entries.
        for (int i = 2013; i < mYear+1; i++) {
            startYearList.add(String.valueOf(i));
        }
        return startYearList;
    }

    /**
     * Each row holds "01" to "12"; single-digit months get a leading zero so every month string is
     * two characters.
     */
    public ArrayList<ArrayList<String>> getStarMonthList() {
        int starMonthForadapterSize;
        ArrayList<String> starMonthtForadapterArrayList = new ArrayList<>();
        for (starMonthForadapterSize = 0; starMonthForadapterSize < startYearList.size(); starMonthForadapterSize++) {
            starMonthtForadapterArrayList.clear();
            for (int i = 1; i < 13; i++) {
                if (i < 10) {
                    starMonthtForadapterArrayList.add("0" + String.valueOf(i));
                } else {
                    starMonthtForadapterArrayList.add(String.valueOf(i));
                }
            }
            // Inserting at the loop index acts as an append, because starMonthList grows by one on
            // each pass.
            starMonthList.add(starMonthForadapterSize, starMonthtForadapterArrayList);
        }
        return starMonthList;
    }

    public ArrayList<String> getEndYearList() {
        // This extra first entry places every year one index later than in startYearList.
        endYearList.add("至今");
        for (int i = 2013; i < mYear + 1; i++) {
            endYearList.add(String.valueOf(i));
        }
        return endYearList;
    }

    public ArrayList<ArrayList<String>> getEndMonthList() {
        int endMonthForadapterSize;
        ArrayList<String> endMonthForadapterArrayList = new ArrayList<>();
        ArrayList<String> endMonthFirstArrayList = new ArrayList<>();
        for (endMonthForadapterSize = 0; endMonthForadapterSize < endYearList.size(); endMonthForadapterSize++) {
            endMonthForadapterArrayList.clear();
            for (int i = 1; i < 13; i++) {
                // Row 0 belongs to "至今" and gets twelve empty strings, so it has the same length
                // as the month rows.
                if (endMonthForadapterSize == 0) {
                    endMonthFirstArrayList.add("");
                } else {
                    if (i < 10) {
                        endMonthForadapterArrayList.add("0" + String.valueOf(i));
                    } else {
                        endMonthForadapterArrayList.add(String.valueOf(i));
                    }
                }
            }
            // Only index 0 takes endMonthFirstArrayList; every other index takes the two-digit
            // month list.
            if (endMonthForadapterSize == 0) {
                endMonthList.add(endMonthForadapterSize, endMonthFirstArrayList);
            } else {
                endMonthList.add(endMonthForadapterSize, endMonthForadapterArrayList);
            }

        }
        return endMonthList;
    }
}
