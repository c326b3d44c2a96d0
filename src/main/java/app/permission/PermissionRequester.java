package app.permission;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.image.ChannelConfig;
import app.permission2.PermissionArguments;
import app.permission2.PermissionProxyFragment;

/**
 * Asks for a permission set through a PermissionProxyFragment over the activity's content and runs
 * the task once it is granted.
 */
public class PermissionRequester {
    public static void requestReadAndWrite(FragmentActivity activity, final Runnable onGranted) {
        PermissionProxyFragment fragment = PermissionProxyFragment.newInstance(
                new PermissionArguments(ChannelConfig.STORAGE, 124, "storage", 0),
                new PermissionProxyFragment.PermissionResultCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        onGranted.run();
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                    }
                });
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, null).commitAllowingStateLoss();
    }
}
