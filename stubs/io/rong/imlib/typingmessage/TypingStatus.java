// Stand-in for the RongCloud IM SDK's TypingStatus: who is typing in a conversation, and since when.
package io.rong.imlib.typingmessage;

public class TypingStatus {
    private final String userId;
    private final long sentTime;

    public TypingStatus(String userId, long sentTime) {
        this.userId = userId;
        this.sentTime = sentTime;
    }

}
