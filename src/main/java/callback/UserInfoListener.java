package callback;

/** Gets the user's ids and token that IArgoraService.getUserInfo looks up. */
public interface UserInfoListener {
    void getUserInfo(String usid, String userId, String zimId, String token);
}
