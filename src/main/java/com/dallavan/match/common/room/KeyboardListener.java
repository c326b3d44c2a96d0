/*
 * Empty marker type; KeyboardPopupWindow casts any listener to KeyboardPopupListener.
 */
package com.dallavan.match.common.room;

public interface KeyboardListener {

}
