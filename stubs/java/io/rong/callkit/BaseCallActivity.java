// Stand-in for the IM SDK's BaseCallActivity: a small working replacement written from this project's callers.
// Calls are not available here: the screen reports ENGINE_NOT_FOUND, shows a toast and closes.
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

/**
 * Unlike the SDK's activity, which runs the call screen, this stub fails every call on creation:
 * it shows a toast and finishes.
 */
public class BaseCallActivity extends Activity implements IRongCallListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onError(RongCallCommon.CallErrorCode.ENGINE_NOT_FOUND);
    }

    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
    }

    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
    }

    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        finish();
    }

    public void onRemoteUserRinging(String userId) {
    }

    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
    }

    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
    }

    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
    }

    public void onError(RongCallCommon.CallErrorCode errorCode) {
        Toast.makeText(this, "通话不可用", Toast.LENGTH_SHORT).show();
        onCallDisconnected(null, RongCallCommon.CallDisconnectedReason.NETWORK_ERROR);
    }

    public void onRemoteCameraDisabled(String userId, boolean videoDisabled) {
    }
}
