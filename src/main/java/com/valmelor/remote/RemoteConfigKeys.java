/*
 * Key names under which the remote configuration holds the debug and release host settings.
 */
package com.valmelor.remote;

/**
 * FireBase远程配置
 * 1:Debug模式的控制key
 * 2:Release模式的控制key
 **/
public class RemoteConfigKeys {

    public static final String DEBUG_REMOTE_HOST_CONFIG = "debug_remote_host";
    public static final String RELEASE_REMOTE_HOST_CONFIG = "release_remote_host";


}
