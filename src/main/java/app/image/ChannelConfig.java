/*
 * Holds fixed arrays of Android permission names, grouped for the requests and checks that pass
 * them whole.
 */
package app.image;

import android.Manifest;

/**
 * The permission sets the app asks for.
 */
public class ChannelConfig {
    public static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};
    public static final String[] CAMERA_AND_AUDIO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * permission is the same array object as AUDIO, and storagePermission the same as STORAGE, so
     * changing an element through one name changes it for the other.
     */
    public static final String[] permission = AUDIO;
    public static final String[] storagePermission = STORAGE;
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] storageCameraAudio = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
}
