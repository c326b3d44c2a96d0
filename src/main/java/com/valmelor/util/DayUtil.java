/*
 * Computes completed years of age from a "year-month-day" string against today's date, comparing
 * year, then month, then day.
 */
package com.valmelor.util;

import java.util.Calendar;

public class DayUtil {

	/**
	 * 根据生日获取年龄
	 * 
	 * @param birthtime
	 * @return
	 */
	public static int getAgeFromBirthTime(String birthtime) {
		int age = 0;
		birthtime = birthtime.trim();
		// Input needs three dash-separated numeric parts; fewer parts or non-numeric text throws.
		String[] bs = birthtime.split("-");
		int birthyear = Integer.parseInt(bs[0]);
		int birthmonth = Integer.parseInt(bs[1]);
		int birthday = Integer.parseInt(bs[2]);

		Calendar cal = Calendar.getInstance();
		int nowyear = cal.get(Calendar.YEAR);
		int nowmonth = cal.get(Calendar.MONTH) + 1;
		int nowday = cal.get(Calendar.DATE);

		// Example: birth year Y, month 6, day 15, checked on month 6, day 14 of year Y+24, gives
		// differences 24, 0 and -1, which reach the final fallback and return 23.
		int chayear = nowyear - birthyear;
		int chamonth = nowmonth - birthmonth;
		int chaday = nowday - birthday;

		// Completed years: from this year's birthday on it returns chayear, before it chayear - 1.
		// A birth year in the future returns 0.
		if (chayear >= 0) {
			if (chayear == 0) {
				if (chamonth < 0) {
					return age;
				} else if (chamonth == 0) {
					if (chaday < 0) {
						return age;
					} else if (chaday >= 0) {
						return 0;
					}
				} else if (chamonth > 0) {
					return 0;
				}
			} else if (chayear > 0) {
				if (chamonth >= 0) {
					if (chamonth == 0) {
						if (chaday >= 0) {
							if (chaday >= 0) {
								return chayear;
							}
						}
					} else if (chamonth > 0) {
						return chayear;
					}
				} else {
					return chayear - 1;
				}
			}
			return chayear - 1;
		} else {
			return age;
		}

	}

}
