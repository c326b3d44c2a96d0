/*
 * Runs one runtime permission request, described by a PermissionArguments bundle, and reports the
 * outcome to a PermissionResultCallback. newInstance stores the request in the arguments and the
 * callback in a field. afterInject rebuilds the request and reports granted at once if every
 * permission is already held. Otherwise it attaches the shared PermissionFragment as a child and
 * has it ask the system. Results return through that fragment or, after the user visits the
 * settings page opened by PermissionRationaleDialog, through onActivityResult here.
 */
package app.permission2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dallavan.match.common.R;

import java.util.Arrays;
import java.util.List;

import base.BaseFragment;
import app.permission2.PermissionFragments.PermissionFragment;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionProxyFragment extends BaseFragment {
    /**
     * Set only by newInstance and not stored in the arguments, so a fragment recreated by the
     * system has none and every report below is skipped; onDestroy clears it.
     */
    public PermissionResultCallback callback;
    /**
     * Null until afterInject builds it from the arguments.
     */
    public PermissionArguments request;

    public interface PermissionResultCallback {
        void onPermissionsDenied(int i, List<String> list);

        void onPermissionsGranted(int i, List<String> list);
    }

    public static PermissionProxyFragment newInstance(PermissionArguments request, PermissionResultCallback callback) {
        PermissionProxyFragment fragment = new PermissionProxyFragment();
        fragment.setArguments(request.toBundle());
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_permission_proxy;
    }

    @Override
    public final void afterInject(View rootView) {
        this.request = new PermissionArguments(getArguments(), 0);
        final int requestCode = this.request.requestCode;
        final String[] perms = this.request.permissions;

        final PermissionProxyFragment fragment = this;
        PermissionProxyCallback callback = new PermissionProxyCallback(fragment);

        // When EasyPermissions.hasPermissions accepts perms, nothing is requested and the callback
        // is told they are granted.
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            // The shared fragment is added once as a child of this proxy, and commitNow attaches
            // it synchronously, because Fragment.requestPermissions throws IllegalStateException
            // on a fragment that is not attached.
            if (!PermissionFragment.getInstance().isAdded()) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                childFragmentManager.beginTransaction()
                        .add(PermissionFragment.getInstance(), "PermissionFragmentProxy")
                        .commitNow();
            }
            // Overwrites whatever an earlier proxy left, so the latest request owns all results
            // until reset.
            PermissionFragment.getInstance().callback = callback;
            PermissionFragment instance = PermissionFragment.getInstance();
            instance.mRequestCode = requestCode;
            instance.mPermissions = perms;
            PermissionFragment instance2 = PermissionFragment.getInstance();
            if (!TextUtils.isEmpty("")) {
                EasyPermissions.requestPermissions(instance2, "", instance2.mRequestCode, instance2.mPermissions);
            } else {
                // Asking through the shared fragment makes the framework deliver the results to
                // its onRequestPermissionsResult rather than to this proxy.
                instance2.requestPermissions(instance2.mPermissions, instance2.mRequestCode);
            }
        } else if (this.callback != null) {
            // Granted is reported synchronously during afterInject, with every requested
            // permission in a fixed-size list.
            this.callback.onPermissionsGranted(requestCode, Arrays.asList(perms));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or arriving before request exists, are ignored.
        if (this.request == null || requestCode != this.request.requestCode) {

        } else if (EasyPermissions.hasPermissions(getContext(), this.request.permissions)) {
            if (this.callback != null) {
                this.callback.onPermissionsGranted(this.request.requestCode, Arrays.asList(this.request.permissions));
            }
        } else if (this.callback != null) {
            this.callback.onPermissionsDenied(this.request.requestCode, Arrays.asList(this.request.permissions));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.callback = null;
    }
}
