/*
 * Keeps one shared registry of callbacks grouped by string key and delivers each posted object to
 * the callbacks registered under that key. Each registration is an inner record holding the owner
 * object, key, listener and registration-time userInfo, kept in per-key lists inside a concurrent
 * map. Every public method is synchronized on the shared instance. Posting and removal walk
 * snapshot copies, so a listener that registers or unregisters from inside its callback does not
 * disturb the walk in progress. Keys whose lists become empty are dropped from the map.
 */
package com.midera.HAUtil;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class HANotificationCenter {

    /**
     * Created lazily on the first getInstance call and shared afterwards.
     */
    private static HANotificationCenter instance;
    /**
     * ConcurrentHashMap rejects null keys, so registering, posting or removing with a null key
     * throws NullPointerException.
     */
    private ConcurrentHashMap<String, ArrayList<HANotificationObserver>> notificationObserverMap;

    protected HANotificationCenter() {
        notificationObserverMap = new ConcurrentHashMap<String, ArrayList<HANotificationObserver>>();
    }

    public static synchronized HANotificationCenter getInstance() {
        if (instance == null) {
            instance = new HANotificationCenter();
        }
        return instance;
    }

    public static interface HANotificationListener {
        void onNotification(Object object, Object userInfo);
    }

    /**
     * One registration; the same owner may hold several under one key, and removal matches on
     * owner and key rather than on the listener.
     */
    private class HANotificationObserver {
        public Object observer;
        public String key;
        public Object userInfo;
        public HANotificationListener listener;

        /**
         * The listener receives the posted object together with the userInfo fixed at
         * registration; a null listener is skipped.
         */
        public void perform(Object object) {
            if (listener != null) {
                listener.onNotification(object, userInfo);
            }
        }

        // Never reports a match, so duplicate registrations are not filtered out
        public boolean equals(String key, Object object) {
            return false;
        }
    }

    public synchronized void addNotificationObserver(Object object, String key, HANotificationListener listener, Object userInfo) {
        // Because the duplicate check never matches, this list is non-null here, so each call
        // appends a new record and a listener registered twice fires twice per post.
        ArrayList<HANotificationObserver> observersArrayList = getObserversArray(key, object);

        if (observersArrayList != null) {
            HANotificationObserver observer = new HANotificationObserver();

            observer.observer = object;
            observer.key = key;
            observer.listener = listener;
            observer.userInfo = userInfo;

            observersArrayList.add(observer);
        }

    }

    /**
     * Removes every registration of this owner under this key and returns true if at least one
     * went; an unknown key returns false without touching the map.
     */
    public synchronized boolean removeNotificationObserver(Object object, String key) {
        boolean removed = false;
        ArrayList<HANotificationObserver> observersArrayList = notificationObserverMap.get(key);

        if (observersArrayList != null) {
            // Iterating a copy lets the live list shrink without ConcurrentModificationException;
            // ArrayList.remove matches by identity because the record does not override
            // equals(Object).
            CopyOnWriteArrayList<HANotificationObserver> copy = new CopyOnWriteArrayList<HANotificationObserver>(observersArrayList);
            Iterator<HANotificationObserver> it = copy.iterator();

            while (it.hasNext()) {
                HANotificationObserver observer = it.next();
                if (observer.observer.equals(object) && observer.key.equals(key)) {
                    observersArrayList.remove(observer);
                    removed = true;
                }
            }

            // Drop the key once empty so later lookups and posts find no stale list.
            if(observersArrayList.size() <= 0) {
                notificationObserverMap.remove(key);
            }

            if (removed) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes the owner's registrations under every key; for example, an owner registered under
     * keys A and B loses both, and either key vanishes if that owner was its only observer.
     */
    public synchronized boolean removeNotificationObserver(Object object) {
        if (object == null) {
            return false;
        }

        boolean removed = false;

        Set<String> keys = notificationObserverMap.keySet();
        if (keys != null) {
            // Snapshot the key set because emptied keys are removed from the map inside the loop.
            CopyOnWriteArraySet<String> copyKeys = new CopyOnWriteArraySet<String>(keys);
            Iterator<String> stringIterator = copyKeys.iterator();
            while (stringIterator.hasNext()) {
                String key = stringIterator.next();
                ArrayList<HANotificationObserver> observersArrayList = notificationObserverMap.get(key);

                if (observersArrayList != null) {
                    CopyOnWriteArrayList<HANotificationObserver> copy = new CopyOnWriteArrayList<HANotificationObserver>(observersArrayList);
                    Iterator<HANotificationObserver> it = copy.iterator();

                    while (it.hasNext()) {
                        HANotificationObserver observer = it.next();
                        if (observer.observer.equals(object)) {
                            observersArrayList.remove(observer);
                            removed = true;
                        }
                    }

                    if (observersArrayList.size() <= 0) {
                        notificationObserverMap.remove(key);
                    }
                }
            }
        }


        if (removed) {
            return true;
        }

        return false;
    }

    public synchronized void removeAllNotificationObservers() {
        notificationObserverMap.clear();
    }

    /**
     * Debug aid that logs the class name of each registered owner object, key by key.
     */
    public synchronized void printAllNotificationObservers() {
        Log.d("printAllNotificationObservers-begin", "begin");
        Set<String> keys = notificationObserverMap.keySet();
        if (keys != null) {
            CopyOnWriteArraySet<String> copyKeys = new CopyOnWriteArraySet<String>(keys);
            Iterator<String> stringIterator = copyKeys.iterator();
            while (stringIterator.hasNext()) {
                String key = stringIterator.next();
                ArrayList<HANotificationObserver> observersArrayList = notificationObserverMap.get(key);

                if (observersArrayList != null) {
                    CopyOnWriteArrayList<HANotificationObserver> copy = new CopyOnWriteArrayList<HANotificationObserver>(observersArrayList);
                    Iterator<HANotificationObserver> it = copy.iterator();
                    while (it.hasNext()) {
                        HANotificationObserver observer = it.next();
                        Log.d("printAllNotificationObservers: ", observer.observer.getClass().getName());
                    }
                }
            }

        }
        Log.d("printAllNotificationObservers-end", "end");
    }

    /**
     * Callbacks run synchronously on the caller's thread in registration order while this
     * instance's lock is held; a key with no observers does nothing.
     */
    public synchronized void postNotification(String key, Object object) {
        ArrayList<HANotificationObserver> observersArrayList = notificationObserverMap.get(key);

        if (observersArrayList != null) {
            CopyOnWriteArrayList<HANotificationObserver> copy = new CopyOnWriteArrayList<HANotificationObserver>(observersArrayList);
            Iterator<HANotificationObserver> it = copy.iterator();

            while (it.hasNext()) {
                HANotificationObserver observer = it.next();
                observer.perform(object);
            }
        }
    }

    /**
     * Returns the key's list, creating and storing an empty one on first use, or null when an
     * existing record is judged a duplicate.
     */
    private ArrayList<HANotificationObserver> getObserversArray(String key, Object object) {
        ArrayList<HANotificationObserver> observersArrayList = notificationObserverMap.get(key);
        if (observersArrayList == null) {
            observersArrayList = new ArrayList<HANotificationObserver>();
            notificationObserverMap.put(key, observersArrayList);
        }

        Iterator<HANotificationObserver> it = observersArrayList.iterator();
        boolean canBeAdded = true;
        while (it.hasNext()) {
            HANotificationObserver theObserver = it.next();
            if (theObserver.equals(key, object)) {
                canBeAdded = false;
                break;
            }
        }

        if (canBeAdded) {
            return observersArrayList;
        } else {
            return null;
        }
    }
}
