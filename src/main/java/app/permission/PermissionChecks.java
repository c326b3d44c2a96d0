package app.permission;

import app.image.ChannelConfig;
import app.logproducer.AppContextHolder;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Whether the app holds a permission set.
 */
public class PermissionChecks {
    public static boolean canReadStorage() {
        return EasyPermissions.hasPermissions(AppContextHolder.context, ChannelConfig.STORAGE);
    }
}
