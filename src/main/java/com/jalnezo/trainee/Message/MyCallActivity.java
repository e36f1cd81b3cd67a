/*
 * Wraps the io.rong callkit call screen and intercepts each call-lifecycle callback it overrides:
 * outgoing, connected, disconnected, remote ringing, invited, left, media type change, error and
 * remote camera toggle. Every override writes the same fixed entry to the error log and then
 * passes its arguments unchanged to the superclass, so the base activity still handles the event.
 */
package com.jalnezo.trainee.Message;

import android.util.Log;
import android.view.SurfaceView;

import io.rong.callkit.BaseCallActivity;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class MyCallActivity extends BaseCallActivity{

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        // The log entry is written before the superclass runs, so it appears even if the base
        // handling later fails.
        Log.e("aaaaa","aaaaaaaa");
        // Delegating keeps the base activity's handling of this event; dropping this call would
        // skip whatever BaseCallActivity does here.
        super.onCallOutgoing(callSession, localVideo);
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        Log.e("aaaaa","aaaaaaaa");
        super.onCallConnected(callSession, localVideo);
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        Log.e("aaaaa","aaaaaaaa");
        super.onCallDisconnected(callSession, reason);
    }

    @Override
    public void onRemoteUserRinging(String userId) {
        Log.e("aaaaa","aaaaaaaa");
        super.onRemoteUserRinging(userId);
    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
        Log.e("aaaaa","aaaaaaaa");
        super.onRemoteUserInvited(userId, mediaType);
    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        Log.e("aaaaa","aaaaaaaa");
        super.onRemoteUserLeft(userId, reason);
    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
        Log.e("aaaaa","aaaaaaaa");
        super.onMediaTypeChanged(userId, mediaType, video);
    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        Log.e("aaaaa","aaaaaaaa");
        super.onError(errorCode);
    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean videoDisabled) {
        Log.e("aaaaa","aaaaaaaa");
        super.onRemoteCameraDisabled(userId, videoDisabled);
    }
}
