// Stand-in for the RongCloud IM SDK's MessageContent: the base of every message type; a subclass carries
// @MessageTag, encodes itself to bytes and decodes through a (byte[]) constructor.
package io.rong.imlib.model;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import java.lang.reflect.Constructor;

public abstract class MessageContent implements Parcelable {
    // transient: message types keep an extra of their own, and the app logs whole messages with Gson.
    private transient String extra;
    private UserInfo userInfo;

    public abstract byte[] encode();

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The sender's user info, when the sender attaches it. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The type name of a message class, from its @MessageTag. */
    public static String objectNameOf(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    public static int flagOf(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    /** Builds a message of the given class from the bytes its encode() wrote. */
    public static MessageContent decode(Class<? extends MessageContent> type, byte[] data) {
        try {
            Constructor<? extends MessageContent> c = type.getDeclaredConstructor(byte[].class);
            c.setAccessible(true);
            return c.newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot decode " + type.getName(), e);
        }
    }
}
