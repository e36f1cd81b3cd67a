// Stand-in for the IM SDK's RongCallCommon: a small working replacement written from this project's callers (calls are not available here).
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType { AUDIO, VIDEO }

    public enum CallDisconnectedReason { HANGUP, REMOTE_HANGUP, NETWORK_ERROR }

    public enum CallErrorCode { ENGINE_NOT_FOUND }
}
