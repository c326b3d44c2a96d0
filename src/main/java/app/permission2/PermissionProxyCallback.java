/*
 * Wraps a PermissionProxyFragment so the shared permission fragment can reach its request and
 * result callback.
 */
package app.permission2;

public final class PermissionProxyCallback implements PermissionFragments.PermissionFragmentCallback {
	public final PermissionProxyFragment proxy;

	public PermissionProxyCallback(PermissionProxyFragment proxy) {
		this.proxy = proxy;
	}
}
