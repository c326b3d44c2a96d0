package game;

import com.app.activitylib.luckybox.bean.GiftChooseBean;
import com.app.activitylib.luckybox.bean.UpdateGameAo;

/**
 * The lucky-wheel game update that the gift chooser submits: the event, whether the owner joins
 * (1 or 0) and the chosen chip pack.
 */
public final class GameUpdateFactory {

    public static UpdateGameAo create(int eventType, int ownerJoin, GiftChooseBean chip) {
        UpdateGameAo ao = new UpdateGameAo();
        ao.eventType = eventType;
        ao.ownerJoin = ownerJoin;
        if (chip != null) {
            ao.chipId = (int) chip.getChipId();
            ao.chipNum = chip.getChipNum();
            ao.chipType = chip.getChipType();
        }
        return ao;
    }
}
