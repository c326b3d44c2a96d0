package kotlin.reflect;

import com.dallavan.match.common.room.RoleAEntryRoomConfigBean;

/**
 * Room settings parsed from the remote config once per room visit; refresh drops them so the next
 * reader parses the current config.
 */
public class RoomConfigCache {
    public static RoleAEntryRoomConfigBean roleAConfig;

    public static void refresh() {
        roleAConfig = null;
    }
}
