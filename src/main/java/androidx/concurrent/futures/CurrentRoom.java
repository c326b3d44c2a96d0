package androidx.concurrent.futures;

import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.RoomBean;

/** The program's current-room accessor (not androidx's). */
public final class CurrentRoom {
    /** The room the user is in. */
    public static RoomBean get() {
        return RoomManager.getInstance().getRoomData().getRoomBean();
    }
}
