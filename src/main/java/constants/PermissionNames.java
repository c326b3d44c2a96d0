/*
 * Two permission groups as arrays of manifest names, one pairing fine and coarse location, the
 * other read and write storage.
 */
package constants;

import android.Manifest;

/** The permission groups the home screen checks. */
public class PermissionNames {
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
