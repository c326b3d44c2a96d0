package jf;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * EasyPermissions under the shrunk names the permission fragments call: a = hasPermissions,
 * b = onRequestPermissionsResult, c = requestPermissions, e = somePermissionPermanentlyDenied;
 * a_2 = PermissionCallbacks.
 */
public final class c_2 {
    public interface a_2 extends EasyPermissions.PermissionCallbacks {
    }

    public static boolean a(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    public static void b(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void c(Fragment host, int requestCode, String... perms) {
        EasyPermissions.requestPermissions(host, "", requestCode, perms);
    }

    public static boolean e(Fragment host, List<String> perms) {
        return EasyPermissions.somePermissionPermanentlyDenied(host, perms);
    }
}
