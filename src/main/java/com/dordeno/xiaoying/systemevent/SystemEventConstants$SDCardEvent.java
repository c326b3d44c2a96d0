/*
 * Six SD card states, from mounted to eject, as listed constants.
 */
package com.dordeno.xiaoying.systemevent;

public enum SystemEventConstants$SDCardEvent {
	MOUNTED,
	UNMOUNTED,
	REMOVED,
	BAD_REMOVAL,
	SHARED,	
	EJECT
}
