package game;

import com.dallavan.match.message.pojo.UpdateGameInfoBean;

/**
 * The lucky wheel's reports to the analytics service (not rebuilt here): a started draw and the
 * room topic that reports carry.
 */
public final class GameMessages {
    /** The room topic of the reports; 0 while none is known. */
    public static int topicId;

    private GameMessages() {
    }

    /** Reports a started draw; no analytics service runs here, so nothing is sent. */
    public static void sendGameInfo(UpdateGameInfoBean gameInfo) {
    }
}
