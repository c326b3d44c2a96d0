package game;

import com.app.activitylib.luckybox.bean.GiftChooseBean;
import com.app.activitylib.luckybox.bean.UpdateGameAo;

import luckygame.LuckyGameUtils;

/**
 * The lucky-wheel game update that the gift chooser submits: the event, whether the owner joins
 * (1 or 0) and the chosen chip pack, for the current room's game (LuckyGameUtils.buildRequest).
 */
public final class GameUpdateFactory {

    public static UpdateGameAo create(int eventType, int ownerJoin, GiftChooseBean chip) {
        return LuckyGameUtils.buildRequest(eventType, ownerJoin, chip);
    }
}
