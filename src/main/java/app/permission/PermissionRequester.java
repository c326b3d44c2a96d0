package app.permission;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks for the runtime permissions that calls, photos and the first start need. */
public class PermissionRequester {
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA_AND_AUDIO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final int REQUEST_CODE = 1001;

    public static void requestCameraAndAudio(Activity activity) {
        if (activity != null && !PermissionChecks.hasPermissions(activity, CAMERA_AND_AUDIO)) {
            ActivityCompat.requestPermissions(activity, CAMERA_AND_AUDIO, REQUEST_CODE);
        }
    }

    /** Runs the task at once when storage may be read and written, else asks for it. */
    public static void requestReadAndWrite(Activity activity, Runnable onGranted) {
        if (activity == null) {
            return;
        }
        if (PermissionChecks.hasPermissions(activity, STORAGE)) {
            onGranted.run();
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_CODE);
        }
    }

    public static void requestAll(Activity activity) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE);
        }
    }
}
