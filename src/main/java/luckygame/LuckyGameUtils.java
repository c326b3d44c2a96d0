package luckygame;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.luckybox.bean.GiftChooseBean;
import com.app.activitylib.luckybox.bean.UpdateGameAo;
import com.app.activitylib.luckybox.helper.LuckyViewHelper;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;

import room.RoomInfo;

/** The lucky wheel's updateGame requests and the game state that their answers bring. */
public final class LuckyGameUtils {
    private LuckyGameUtils() {
    }

    /**
     * A request of the current room's wheel: eventType 3001 opens a game, 3002 joins it, 3003
     * starts the draw, 3004 closes it; ownerJoin 1 when the owner plays too; the chip that each
     * player pays (for 3001). Later events name the running game.
     */
    public static UpdateGameAo buildRequest(int eventType, int ownerJoin, GiftChooseBean chip) {
        UpdateGameAo ao = new UpdateGameAo();
        AppActivityManager manager = AppActivityManager.Holder.INSTANCE;
        RoomInfo roomInfo = manager.roomInfo;
        if (roomInfo != null) {
            ao.roomId = roomInfo.roomId;
            ao.userId = roomInfo.userId;
        }
        ao.eventType = eventType;
        ao.ownerJoin = ownerJoin;
        if (chip != null) {
            ao.chipId = (int) chip.getChipId();
            ao.chipType = chip.getChipType();
            ao.chipNum = chip.getChipNum();
        }
        UpdateGameInfoBean game = manager.getGameInfo();
        if (game != null) {
            ao.gameId = game.getGameId();
        }
        return ao;
    }

    /** Keeps the game state on the helper and shows it on its wheel. */
    public static void applyGameInfo(LuckyViewHelper helper, UpdateGameInfoBean bean) {
        helper.updateGameInfo = bean;
        if (helper.wheelView != null) {
            helper.wheelView.setMessageViewData(bean);
        }
    }
}
