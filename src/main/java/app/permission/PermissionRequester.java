package app.permission;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import app.image.ChannelConfig;

/** Asks for the runtime permissions that calls, photos and the first start need. */
public class PermissionRequester {
    private static final int REQUEST_CODE = 1001;

    public static void requestCameraAndAudio(Activity activity) {
        if (activity != null && !PermissionChecks.hasPermissions(activity, ChannelConfig.CAMERA_AND_AUDIO)) {
            ActivityCompat.requestPermissions(activity, ChannelConfig.CAMERA_AND_AUDIO, REQUEST_CODE);
        }
    }

    /** Runs the task at once when storage may be read and written, else asks for it. */
    public static void requestReadAndWrite(Activity activity, Runnable onGranted) {
        if (activity == null) {
            return;
        }
        if (PermissionChecks.hasPermissions(activity, ChannelConfig.STORAGE)) {
            onGranted.run();
        } else {
            ActivityCompat.requestPermissions(activity, ChannelConfig.STORAGE, REQUEST_CODE);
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
