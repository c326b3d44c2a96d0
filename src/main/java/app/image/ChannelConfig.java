package app.image;

import android.Manifest;

/** What the screens that pick local files (the music list's "add") ask the user to allow. */
public final class ChannelConfig {
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private ChannelConfig() {
    }
}
