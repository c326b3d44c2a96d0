/*
 * Converts between dp and pixels and reports screen size, all read from the application context's
 * display metrics.
 */
package com.valmelor.util;

import com.valmelor.MYApplication;

/**
 * 根据手机分辨率在dp与px之间转换
 */
public class DensityUtil {

    public static int getScreenHeight(){
        return MYApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(){
        return MYApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    private DensityUtil() {
	}

	/**
	 * 将dp(density independent pixels)转化为px单位的值
	 *
	 * @return int px值
	 */
	public static int dp2px(float dp) {
		float scale = MYApplication.getAppContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to nearest: 10 dp at density 2.75 is
		// 27.5, plus 0.5 gives 28 px.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * 将 px值转化为dp(density independent pixels)值
	 *
	 */
	public static int px2dp(float pxValue) {
		float scale = MYApplication.getAppContext().getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

}
