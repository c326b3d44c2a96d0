package coins;

/**
 * The lucky-coins red packet setting the room reads when it shows a packet.
 */
public class CoinsConfig {
    public static int flag;
}
