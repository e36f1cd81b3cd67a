// Stand-in for the IM SDK's MessageContent: a small working replacement written from this project's callers.
package io.rong.imlib.model;

/** Base of all message bodies; subclasses carry an io.rong.imlib.MessageTag with their object name. */
public abstract class MessageContent {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
