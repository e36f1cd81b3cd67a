// Stand-in for the IM SDK's RongCallProxy: a small working replacement written from this project's callers.
// No call ever starts here, so the listener is only kept.
package io.rong.callkit;

import io.rong.calllib.IRongCallListener;

public class RongCallProxy {
    private static final RongCallProxy INSTANCE = new RongCallProxy();
    private IRongCallListener appCallListener;

    public static RongCallProxy getInstance() {
        return INSTANCE;
    }

    public void setAppCallListener(IRongCallListener listener) {
        appCallListener = listener;
    }
}
