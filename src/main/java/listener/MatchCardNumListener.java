package listener;

/**
 * Receives the user's free-call card counts, or hears that the query failed.
 */
public interface MatchCardNumListener {
    void successListener(int freeCallNum, int rewardCall, int matchCall, int isoutdoor);

    void onFailed();
}
