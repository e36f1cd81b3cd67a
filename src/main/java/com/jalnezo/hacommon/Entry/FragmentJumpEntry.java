/*
 * A URL action listener whose perform method handles nothing and returns false for every call.
 */
package com.jalnezo.hacommon.Entry;

import android.app.Activity;

import com.midera.HAUtil.HAURLAction;

import java.util.HashMap;

public class FragmentJumpEntry implements HAURLAction.HAURLActionCenterListener {

    @Override
    public boolean perform(Activity activity, String s, String s1, HashMap<String, String> hashMap) {
        return false;
    }
}
