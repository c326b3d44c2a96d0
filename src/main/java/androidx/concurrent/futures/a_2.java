package androidx.concurrent.futures;

import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.RoomBean;

/** The program's current-room accessor and outlined helpers (not androidx's). */
public final class a_2 {
    /** The room the user is in. */
    public static RoomBean c() {
        return RoomManager.getInstance().getRoomData().getRoomBean();
    }

    public static float b(float a, float b, float c, float d) {
        return d - (a + b) * c;
    }

    public static String g(StringBuilder sb, String s, char c1, char c2) {
        return sb.append(s).append(c1).append(c2).toString();
    }
}
