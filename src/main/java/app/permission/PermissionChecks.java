/*
 * Answers permission questions by delegating to EasyPermissions; the helpers without a context
 * parameter read AppContextHolder.context at call time. hasAllPermissions and hasAudioPermission
 * are plain aliases.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import app.image.ChannelConfig;
import app.logproducer.AppContextHolder;
import pub.devrel.easypermissions.EasyPermissions;

/** Whether the app holds the runtime permissions its screens ask for. */
public class PermissionChecks {

    /**
     * True only when every listed permission is granted, since EasyPermissions checks them
     * together.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    public static boolean hasAllPermissions(Context context, String... permissions) {
        return hasPermissions(context, permissions);
    }

    public static boolean hasCameraPermission() {
        return hasPermissions(AppContextHolder.context, Manifest.permission.CAMERA);
    }

    public static boolean hasRecordAudioPermission() {
        return hasPermissions(AppContextHolder.context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasAudioPermission() {
        return hasRecordAudioPermission();
    }

    /**
     * Needs both read and write storage from ChannelConfig.STORAGE; canReadStorage checks read
     * alone.
     */
    public static boolean hasStoragePermission() {
        return hasPermissions(AppContextHolder.context, ChannelConfig.STORAGE);
    }

    public static boolean canReadStorage() {
        return hasPermissions(AppContextHolder.context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Below Android O there is no per-app install permission, so the answer is true there; from O
     * on the package manager decides.
     */
    public static boolean canRequestPackageInstalls() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || AppContextHolder.context.getPackageManager().canRequestPackageInstalls();
    }
}
