package dispatch;

/** Where a call request comes from, sent as the link request's tracking value. */
public final class DispatchConstants {
    public static final String CALL = "call";

    private DispatchConstants() {
    }
}
