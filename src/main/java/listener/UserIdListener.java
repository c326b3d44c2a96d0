package listener;

/** Answers the user id and name that IArgoraService.getUserId looks up. */
public interface UserIdListener {
    void getUserId(String userId, String name);
}
