/*
 * Exposes a single static clear method whose body does nothing.
 */
package com.obnotro.app.room.helper;

public class Room_IMRongHelper {

    public static void clear() {

    }

}
