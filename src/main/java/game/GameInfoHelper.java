package game;

import com.dallavan.match.message.pojo.UpdateGameInfoBean;

/** The room game's latest state, as the socket pushes it (message 3001). */
public final class GameInfoHelper {
    public static UpdateGameInfoBean current;

    public static void update(UpdateGameInfoBean bean) {
        current = bean;
    }
}
