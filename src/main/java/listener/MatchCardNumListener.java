package listener;

/** Gets the free, reward and match call counts and the is-outdoor flag. */
public interface MatchCardNumListener {
    void successListener(int freeCallNum, int rewardCall, int matchCall, int isoutdoor);
}
