/*
 * Keeps one process-wide headless fragment that receives runtime permission results through
 * EasyPermissions and routes them to the PermissionResultCallback of the PermissionProxyFragment
 * that started the request. The proxy attaches the singleton, sets callback, mRequestCode and
 * mPermissions, and asks for the permissions. onRequestPermissionsResult hands the result to
 * EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied. After reporting, reset
 * clears the callback and the static instance so the next request builds a fresh fragment. The
 * callback is cast to PermissionProxyCallback, so any other implementation throws
 * ClassCastException.
 */
package app.permission2;

import androidx.fragment.app.Fragment;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public final class PermissionFragments {

    public interface PermissionFragmentCallback {
	}

    /**
     * getInstance creates a fragment if none exists, so reset always ends with instance null and
     * the old fragment's callback cleared, and the next getInstance returns a new fragment.
     */
    public static void reset() {
        PermissionFragment fragment = PermissionFragment.getInstance();
        fragment.callback = null;
        PermissionFragment.instance = null;
    }

    public static class PermissionFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
        /**
         * Shared by every proxy, and holds the callback of the most recent request.
         */
        public static PermissionFragment instance;
        public PermissionFragmentCallback callback;
        public String[] mPermissions;
        public int mRequestCode;

        /**
         * Synchronized on the class, so concurrent callers share one lazily created instance.
         */
        public static synchronized PermissionFragment getInstance() {
            if (instance == null) {
                instance = new PermissionFragment();
            }
            return instance;
        }

        @Override
        public final void onPermissionsDenied(int requestCode, List<String> perms) {
            // A null or empty mPermissions, as on a fragment never set up by a proxy, reports
            // nothing.
            if (this.mPermissions != null && this.mPermissions.length > 0) {

                // When EasyPermissions.somePermissionPermanentlyDenied holds, a rationale dialog built
                // from the proxy's request takes the result callback instead of reporting denial now.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms) && this.callback != null) {
                    final PermissionProxyFragment proxy =
                            ((PermissionProxyCallback) this.callback).proxy;
                    final PermissionArguments request = proxy.request;
                    final PermissionProxyFragment.PermissionResultCallback callback = proxy.callback;


                    PermissionRationaleDialog dialog =
                            new PermissionRationaleDialog();
                    dialog.setArguments(request.toBundle());
                    dialog.callback = callback;
                    // Using the proxy's child manager makes the proxy the dialog's parent
                    // fragment, so the settings screen the dialog opens reports back to the
                    // proxy's onActivityResult; an IllegalStateException falls back to the proxy's
                    // own manager.
                    try {
                        dialog.showDialog(proxy.getChildFragmentManager(), request.tag);
                    } catch (IllegalStateException e){
                        dialog.showDialog(proxy.getFragmentManager(), request.tag);
                    }
                    // The singleton is dropped now, and the final answer comes later from the
                    // dialog's buttons or the proxy's onActivityResult.
                    reset();
                    return;
                }
                // Without a callback, nothing is reported and reset is skipped, so the instance
                // keeps its request.
                if (this.callback != null) {
                    // If the proxy's own callback is null, the denial goes unreported, but the
                    // singleton is still reset.
                    PermissionProxyFragment.PermissionResultCallback callback = ((PermissionProxyCallback) this.callback).proxy.callback;
                    if (callback != null) {
                        callback.onPermissionsDenied(requestCode, perms);
                    }
                    reset();
                }
            }
        }

        @Override
        public final void onPermissionsGranted(int requestCode, List<String> perms) {
            if (this.mPermissions != null && this.mPermissions.length > 0) {

                // Granted is reported only when EasyPermissions.hasPermissions accepts the whole
                // mPermissions set, not just perms.
                if (EasyPermissions.hasPermissions(getContext(), this.mPermissions) && this.callback != null) {
                    PermissionProxyFragment.PermissionResultCallback callback = ((PermissionProxyCallback) this.callback).proxy.callback;
                    if (callback != null) {
                        callback.onPermissionsGranted(requestCode, perms);
                    }
                    // Reset only follows a full grant with a callback set; a partial grant leaves
                    // the singleton and its callback in place.
                    reset();
                }
                for (String str : this.mPermissions) {
                    if (!str.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        str.equals("android.permission.READ_EXTERNAL_STORAGE");
                    }
                }
            }
        }

        @Override
        public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // The framework result goes to EasyPermissions.onRequestPermissionsResult with this
            // fragment as the receiver.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }
}
