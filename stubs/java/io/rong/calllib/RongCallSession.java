// Stand-in for the IM SDK's RongCallSession: a small working replacement written from this project's callers (calls are not available here).
package io.rong.calllib;

public class RongCallSession {
}
