// Stand-in for OkSocket's ISendable (com.tonystark.android:socket is not served), renamed to
// com.ralneria.core: a message that gives the bytes of its whole frame.
package com.ralneria.core.core.iocore.interfaces;

import java.io.Serializable;

public interface ISendable extends Serializable {
    byte[] parse();
}
