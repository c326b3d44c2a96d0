// Stand-in for OkSocket's ConnectionInfo (com.tonystark.android:socket is not served), renamed to
// com.ralneria.core like the rest of the app's copy: a host and port with an optional backup
// address. Equal host and port make equal infos, so an info can key a cache.
package com.ralneria.core.client.sdk.client;

import java.io.Serializable;

public final class ConnectionInfo implements Serializable {
    private final String ip;
    private final int port;
    private ConnectionInfo backupInfo;

    public ConnectionInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public ConnectionInfo getBackupInfo() {
        return backupInfo;
    }

    public void setBackupInfo(ConnectionInfo backupInfo) {
        this.backupInfo = backupInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConnectionInfo)) {
            return false;
        }
        ConnectionInfo that = (ConnectionInfo) o;
        return port == that.port && ip.equals(that.ip);
    }

    @Override
    public int hashCode() {
        return 31 * ip.hashCode() + port;
    }
}
