/*
 * urlEncode and urlDecode wrap the JDK coders with UTF-8 and turn null into an empty string.
 * composeUrl joins entries in the map's own iteration order, so HAXAuthSign passes a sorted map to
 * get a stable string. decomposeUrl reverses the split into a HashMap.
 */
package com.midera.HAUtil;

import com.midera.HAHttpRequest.HAHttpTask;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds and splits URL query strings, UTF-8 encoded.
 */
public class HAURLUtil {

    public static String urlEncode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch exists only to satisfy the
            // checked exception.
            return text;
        }
    }

    public static String urlDecode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        } catch (IllegalArgumentException e) {
            // A malformed escape such as "%zz" makes URLDecoder throw; the raw text is returned
            // instead.
            return text;
        }
    }

    /**
     * "k1=v1&k2=v2" from the params; null values and files are left out.
     */
    public static String composeUrl(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null || value instanceof HAHttpTask.HAFormPostFile) {
                continue;
            }
            // Skipped entries add no separator: {a=1, b=null, c="x y"} gives "a=1&c=x+y", because
            // URLEncoder writes a space as "+".
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(urlEncode(entry.getKey())).append("=").append(urlEncode(value.toString()));
        }
        return sb.toString();
    }

    /**
     * The params of a URL or of its query part: everything after the first "?" when there is one.
     */
    public static HashMap<String, String> decomposeUrl(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        // Only the first "?" splits; any later "?" stays part of the query text.
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            // A key without "=" maps to "", e.g. "a&b=2" gives {a="", b="2"}; a repeated key keeps
            // its last value.
            if (eq < 0) {
                params.put(urlDecode(pair), "");
            } else {
                params.put(urlDecode(pair.substring(0, eq)), urlDecode(pair.substring(eq + 1)));
            }
        }
        return params;
    }
}
