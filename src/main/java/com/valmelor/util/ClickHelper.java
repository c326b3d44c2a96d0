/*
 * Reports a fast double click when called under two seconds after the last call that returned
 * false.
 */
package com.valmelor.util;

public class ClickHelper {

	private static long lastClickTime;
	/**
	 * 防止双击
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long elapsed = time - lastClickTime;
		if (0 < elapsed && elapsed < 2000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

}
