/*
 * Declares the per-connection client contract: it adds reader-protocol selection, identity lookups
 * and IOCallback registration to the send and disconnect operations inherited from MessageSender
 * and Disconnectable, and is Serializable.
 */
package com.ralneria.core.common.server;

import com.ralneria.core.core.iocore.interfaces.ISendable;

import connection.Disconnectable;
import connection.MessageSender;

import java.io.Serializable;

import callback.IOCallback;

import protocol.ReaderProtocol;

/**
 * 核心通信接口
 */
public interface IClient extends Disconnectable, MessageSender, Serializable {
    void setReaderProtocol(ReaderProtocol protocol);

    String getUniqueTag();

    String getHostIp();

    String getHostName();

    void removeIOCallback(IOCallback callback);

    void removeAllIOCallback();

    void addIOCallback(IOCallback callback);

    /**
     * 发送数据
     *
     * @param sendable 将要发送的数据
     */
    @Override
    Object send(ISendable sendable);


    @Override
    void disconnect();

    @Override
    void disconnect(Exception e);

}
