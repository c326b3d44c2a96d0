package app.permission2;

import android.os.Bundle;

/**
 * One permission request (permissions, request code, the tag its rationale dialog shows under, and the
 * dialog theme), carried in a fragment's arguments.
 */
public final class PermissionArguments {
    public final String[] permissions;
    public final int requestCode;
    public final String tag;
    public final int theme;

    public PermissionArguments(String[] permissions, int requestCode, String tag, int theme) {
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.tag = tag;
        this.theme = theme;
    }

    public PermissionArguments(Bundle bundle, int theme) {
        this(bundle.getStringArray("permissions"), bundle.getInt("requestCode"), bundle.getString("tag"),
                bundle.getInt("theme", theme));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putStringArray("permissions", permissions);
        bundle.putInt("requestCode", requestCode);
        bundle.putString("tag", tag);
        bundle.putInt("theme", theme);
        return bundle;
    }
}
