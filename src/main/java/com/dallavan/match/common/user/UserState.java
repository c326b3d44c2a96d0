package com.dallavan.match.common.user;

/**
 * Process-wide user state flags. initialized is read when the room invite dialog shows; nothing
 * here sets it.
 */
public final class UserState {
    public static boolean initialized;
}
