// Stand-in for OkSocket's IPulseSendable (com.tonystark.android:socket is not served), renamed to
// com.ralneria.core: the frame sent as the heartbeat.
package com.ralneria.core.core.iocore.interfaces;

public interface IPulseSendable extends ISendable {
}
