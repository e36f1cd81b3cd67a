/*
 * Joins a list of strings or integers into one comma-separated string with no spaces and no
 * trailing comma.
 */
package com.jalnezo.hacommon.Util;

import java.util.List;

public class StringUtils {

    /**
     * Joins the items with commas, the form the server takes for lists of urls.
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // A null or empty list yields an empty string, and a null element prints as null. Example:
        // [3, 7] gives 3,7.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    public static String integerListToString(List<Integer> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list != null && i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
