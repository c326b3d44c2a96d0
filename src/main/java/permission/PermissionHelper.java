/*
 * Passes permission checks and the camera-and-audio request straight to PermissionChecks and
 * PermissionRequester, adding no logic of its own; any number of permissions can be checked in one
 * call.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import app.permission.PermissionChecks;
import app.permission.PermissionRequester;

/** Permission checks by group (constants.PermissionNames) for the home screens. */
public class PermissionHelper {

    public static boolean hasPermission(Context context, String... permissions) {
        return PermissionChecks.hasPermissions(context, permissions);
    }

    public static void requestCameraAndAudio(Activity activity) {
        PermissionRequester.requestCameraAndAudio(activity);
    }
}
