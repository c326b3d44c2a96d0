/*
 * Holds the public socket settings as a mutable options object; createDefault builds one preset
 * instance, and callers may then overwrite any public field before handing it on. IOThreadMode
 * names the two threading choices a caller picks between.
 */
package com.ralneria.core.client.sdk.client;

import app.socket2.ReconnectListener;

import app.socket2.SocketListenerBase;

import java.nio.ByteOrder;

import options.SocketOptions;

import okio.AppUtils;

import protocol.ReaderProtocol;

/**
 * SocketOptions实现类
 */
public final class OkSocketOptions implements SocketOptions {

    /**
     * socket connection configurations
     */
    public long connectTimeoutMillis;
    public IOThreadMode ioThreadMode;
    public SocketListenerBase sendInterceptor;
    public boolean autoConnect;
    public boolean keepAlive;
    public ReaderProtocol readerProtocol;
    public int pulseCount;
    public int retryTimes;
    public int reconnectTimes;
    public int readBufferSize;
    public int writeBufferSize;
    public ByteOrder readByteOrder;
    public ByteOrder writeByteOrder;

    /**
     * Fills every field of a fresh instance: a 5000 ms (five second) connect timeout, duplex IO,
     * big-endian read and write order to match the big-endian frames AbsMessage builds, and
     * keep-alive and auto-connect switched on. It creates a new reader protocol and a new send
     * interceptor on each call, so two default instances never share those objects.
     */
    public static OkSocketOptions createDefault() {
        OkSocketOptions socketOptions = new OkSocketOptions();
        socketOptions.connectTimeoutMillis = 5000;
        socketOptions.ioThreadMode = IOThreadMode.DUPLEX;
        socketOptions.readerProtocol = new AppUtils();
        socketOptions.pulseCount = 5;
        socketOptions.retryTimes = 3;
        socketOptions.readBufferSize = 100;
        socketOptions.writeBufferSize = 50;
        socketOptions.readByteOrder = ByteOrder.BIG_ENDIAN;
        socketOptions.writeByteOrder = ByteOrder.BIG_ENDIAN;
        socketOptions.keepAlive = true;
        socketOptions.reconnectTimes = 5;
        socketOptions.sendInterceptor = new ReconnectListener();
        socketOptions.autoConnect = true;
        return socketOptions;
    }


    public enum IOThreadMode {
        SIMPLEX, DUPLEX
    }

}
