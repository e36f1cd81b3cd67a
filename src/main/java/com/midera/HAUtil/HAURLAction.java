/*
 * Routes custom-scheme URL strings to handlers. Each handler type swaps the first occurrence of
 * its scheme text for http, parses the result with java.net.URL and forms an entry from host plus
 * path. HAURLActionObject compares that entry with one fixed key and calls its own listener.
 * HAURLActionCenterProtocol instead looks the entry up in a map of listener class names and
 * instantiates the named class. The singleton HAURLActionCenter offers a URL to its registered
 * protocols in list order and stops at the first that accepts it.
 */
package com.midera.HAUtil;

import android.app.Activity;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

public class HAURLAction {
    
    public static class HAURLActionObject {
        public String protocol;
        public String entryKey;
        public HAURLActionCenterListener actionListener;

        public boolean perform(Activity activity, String urlString) {
            if (TextUtils.isEmpty(protocol)) {
                return false;
            }

            if (TextUtils.isEmpty(urlString)) {
                return false;
            }

            // contains matches the protocol anywhere in the string, not only at the start.
            // replaceFirst then matches it as a literal string.
            if (!urlString.contains(protocol)) {
                return false;
            }

            // Swap the custom scheme for http so java.net.URL can parse it
            String url = urlString.replaceFirst(Pattern.quote(protocol), "http");
            
            String entry = null;
            try {
                URL theUrl = new URL(url);
                entry = theUrl.getHost() + theUrl.getPath();
            } catch (MalformedURLException e) {
                // A parse failure leaves entry null, which the next check turns into a false
                // return.
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(entry)) {
                return false;
            }

            if (!entryKey.equals(entry)) {
                return false;
            }
            
            // Unlike the protocol variant, the whole rewritten URL goes to decomposeUrl, not just
            // its query, and the listener's boolean result is ignored.
            HashMap<String, String> params = HAURLUtil.decomposeUrl(url);
            actionListener.perform(activity, url, entry, params);
            return true;
        }
    }

    public static class HAURLActionCenterProtocol {
        public String protocol;
        /**
         * Maps an entry (host plus path) to the fully qualified name of a
         * HAURLActionCenterListener class with a no-argument constructor.
         */
        public HashMap<String, String> entryMap;

        public HAURLActionCenterProtocol() {
            entryMap = new HashMap<String, String>();
        }

        public boolean perform(Activity activity, String urlString) {
            if (TextUtils.isEmpty(protocol)) {
                return false;
            }

            if (TextUtils.isEmpty(urlString)) {
                return false;
            }

            if (!urlString.contains(protocol)) {
                return false;
            }

            // Swap the custom scheme for http so java.net.URL can parse it
            String url = urlString.replaceFirst(Pattern.quote(protocol), "http");

            String entry = null;
            String query = null;
            try {
                URL theUrl = new URL(url);
                entry = theUrl.getHost() + theUrl.getPath();
                query = theUrl.getQuery();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(entry)) {
                return false;
            }

            String listenerClassName = entryMap.get(entry);
            if (TextUtils.isEmpty(listenerClassName)) {
                return false;
            }

            try {
                // A fresh listener is created on every matching call, so no listener instance is
                // reused between URLs.
                HAURLActionCenterListener listener = (HAURLActionCenterListener)Class.forName(listenerClassName).newInstance();
                HashMap<String, String> params = HAURLUtil.decomposeUrl(query);

                listener.perform(activity, url, entry, params);

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached whenever a class name is mapped, even if instantiation or the listener
            // threw, so the center stops searching at this protocol.
            return true;
        }
    }

    public static class HAURLActionCenter {

        private static HAURLActionCenter instance;
        /**
         * Filled directly by callers; its order decides which protocol wins when several could
         * accept the same URL.
         */
        public ArrayList<HAURLActionCenterProtocol> actionProtocolArray;

        protected HAURLActionCenter() {
            actionProtocolArray = new ArrayList<HAURLActionCenterProtocol>();
        }

        public static synchronized HAURLActionCenter getInstance() {
            if (instance == null) {
                instance = new HAURLActionCenter();
            }
            return instance;
        }

        public boolean perform(Activity activity, String urlString) {
            if (actionProtocolArray.size() > 0) {
                Iterator<HAURLActionCenterProtocol> it = actionProtocolArray.iterator();
                while (it.hasNext()) {
                    HAURLActionCenterProtocol protocol = it.next();
                    boolean result = protocol.perform(activity, urlString);
                    if (result) {
                        return result;
                    }
                }
            }

            return false;
        }
    }

    public static interface HAURLActionCenterListener {
        /**
         * Both callers in this file ignore the returned boolean, because acceptance is decided
         * before the listener runs.
         */
        boolean perform(Activity activity, String url, String entry, HashMap<String, String> params);
    }
}
