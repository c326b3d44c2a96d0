package androidx.concurrent.futures;

import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.RoomBean;

/** The program's current-room accessor (not androidx's). */
public final class a_2 {
    /** The room the user is in. */
    public static RoomBean c() {
        return RoomManager.getInstance().getRoomData().getRoomBean();
    }
}
