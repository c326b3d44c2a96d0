/*
 * Tests PermissionProxyFragment inside a Robolectric FragmentActivity. request() adds the fragment
 * for RECORD_AUDIO with code 128 and tag "speak", then checks that adding it made the activity ask
 * for that permission. Each test feeds a result back through activity.onRequestPermissionsResult
 * and reads the strings the callback recorded. A grant reaches onPermissionsGranted. A denial
 * first shows a PermissionRationaleDialog under the tag, and only its negative button reports the
 * denial.
 */
package app.permission2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class PermissionProxyFragmentTest {
    /**
     * The callback records each result as "granted" or "denied", followed by the code and the
     * permission list, and the tests compare these as text.
     */
    private final List<String> results = new ArrayList<>();
    private FragmentActivity activity;
    private PermissionProxyFragment proxy;

    private ShadowActivity.PermissionsRequest request() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // PermissionFragment.instance is static and so outlives a single test, so it is cleared
        // before each new request.
        PermissionFragments.PermissionFragment.instance = null;
        proxy = PermissionProxyFragment.newInstance(
                new PermissionArguments(new String[]{Manifest.permission.RECORD_AUDIO}, 128, "speak", 0),
                new PermissionProxyFragment.PermissionResultCallback() {
                    @Override
                    public void onPermissionsDenied(int code, List<String> list) {
                        results.add("denied " + code + " " + list);
                    }

                    @Override
                    public void onPermissionsGranted(int code, List<String> list) {
                        results.add("granted " + code + " " + list);
                    }
                });
        // commitNow attaches the fragment at once, so the shadow has already recorded the
        // permission request when it is read just below.
        activity.getSupportFragmentManager().beginTransaction().add(proxy, "proxy").commitNow();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        return request;
    }

    @Test
    public void grantedPermissionReachesTheCallback() {
        ShadowActivity.PermissionsRequest request = request();
        // The application is granted the permission as well, so any later check of the grant
        // agrees with the result array.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertEquals("granted 128 [android.permission.RECORD_AUDIO]", results.get(0));
    }

    @Test
    public void permanentlyDeniedPermissionShowsTheRationaleAndRefusingReportsDenial() {
        ShadowActivity.PermissionsRequest request = request();
        // No grant is made here, so the app still lacks the permission when the denied result
        // arrives.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        // The denial is not reported yet, because the rationale dialog is shown first.
        assertTrue(results.isEmpty());
        // The dialog is looked up in the proxy's child fragment manager, under the tag passed in
        // PermissionArguments.
        PermissionRationaleDialog dialog =
                (PermissionRationaleDialog) proxy.getChildFragmentManager().findFragmentByTag("speak");
        assertNotNull(dialog);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Pressing the negative button reports the denial with the original code, 128.
        assertEquals("denied 128 [android.permission.RECORD_AUDIO]", results.get(0));
    }
}
