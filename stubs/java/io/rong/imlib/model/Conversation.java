// Stand-in for the IM SDK's Conversation: a small working replacement written from this project's callers; kept in memory by RongIMClient.
package io.rong.imlib.model;

/**
 * Tracks a conversation's pin flag, unread count and latest message, without the title, draft and
 * notification fields of the SDK's Conversation.
 */
public class Conversation {
    public enum ConversationType {
        PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), CHATROOM("chatroom"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** Lower-case name used in conversation URIs. */
        public String getName() {
            return name;
        }
    }

    private final ConversationType type;
    private final String targetId;
    private int unread;
    private boolean top;
    private Message latest;

    public Conversation(ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUnreadMessageCount() {
        return unread;
    }

    public void setUnreadMessageCount(int unread) {
        this.unread = unread;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public long getSentTime() {
        return latest == null ? 0 : latest.getSentTime();
    }

    public void setLatest(Message latest) {
        this.latest = latest;
    }
}
