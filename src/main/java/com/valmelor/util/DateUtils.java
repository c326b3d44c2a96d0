/*
 * Static helpers that turn dates, millisecond spans and second counts into display strings, and
 * parse "yyyy-MM-dd HH:mm:ss" text back into dates. Date formatting goes through getTimeString,
 * which the relative-date helper reuses, and compareTimeByNow builds on strToLong. Times are read
 * in the default time zone, and each formatter is built inside its call rather than shared.
 */
package com.valmelor.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils{

	private static final long ONE_DAY = 24L * 60L * 60L * 1000L;// 1天的毫秒数

	/**
	 * 根据生日 获得年龄
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public static int calculateAge(int year,int month, int day) {

		Calendar birthday = Calendar.getInstance();
		Calendar now = Calendar.getInstance();
		// Calendar months count from zero, so the 1-based month is shifted; the birthday keeps the
		// current time of day, which the comparison below ignores.
		birthday.set(year, month -1, day);

		int age = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
		// The age is one less when today's month and day are still before the birthday's.
		int doy = now.get(Calendar.MONTH) - birthday.get(Calendar.MONTH);
		if (doy == 0) {
			doy = now.get(Calendar.DAY_OF_MONTH) - birthday.get(Calendar.DAY_OF_MONTH);
		}
		if (doy < 0) {
			age--;
		}
		return age;
	}

	public static String formatDate(Date date) {
		String time = getTimeString(date, "HH:mm");
		String day = getTimeString(date, "yyyy/M/d");
		return day + " " + time;
	}
	
	/**
	 * 格式化多少秒
	 * 
	 * @param totalTime
	 * @return
	 */
	public static String formatSeconds(long totalTime) {
		// Zero or negative counts give "00:00"; minutes and seconds are shown until an hour is
		// reached, so 75 gives "01:15" and 3725 gives "01:02:05".
		if (totalTime <= 0) {
			return "00:00";
		} else if (totalTime < 60) {
			return String.format(Locale.getDefault(), "00:%02d", totalTime % 60);
		} else if (totalTime < 3600) {
			return String.format(Locale.getDefault(), "%02d:%02d", totalTime / 60, totalTime % 60);
		}
		return String.format(Locale.getDefault(), "%02d:%02d:%02d", (totalTime / 3600), (totalTime % 3600 / 60), (totalTime % 60));
	}

	public static String getCountTimeString(long time , boolean  showDay) {
		
		// Time is in milliseconds; with showDay whole days are dropped only above one day, so
		// exactly 86400000 still shows "24:00:00"; 90061000 gives "01:01:01" with showDay and
		// "25:01:01" without.
		if(time > ONE_DAY && showDay){
			time = time % ONE_DAY;
		}
		// 时
		int hour = (int) (time / 1000 / 60 / 60);
		// 分
		int minute = (int) (time % (60 * 60 * 1000)) / 1000 / 60 ;
		// 秒
		int second = (int) ((time - hour * 1000 * 60 * 60 - minute * 60 * 1000) / 1000);

		return String.format(Locale.getDefault(),"%02d:%02d:%02d", hour, minute,second);
	}

	public static String getRateStr(String rate) {
		// Keeps exactly two fraction digits by padding or truncating, never rounding: "3.5"
		// becomes "3.50", "3." becomes "3.00", "12.345" becomes "12.34"; text without a dot is
		// returned unchanged.
		if(rate.indexOf(".") != -1) {
			int index = rate.indexOf(".");
			String tempStr = rate.substring(0, index + 1);
			String fraction = rate.replace(tempStr,"");
			String paddedFraction = "";
			if(fraction.length() < 2) {
				paddedFraction = fraction + "00";
			}else {
				paddedFraction = fraction;
			}
			rate = rate.substring(0, index) + "." + paddedFraction.substring(0,2);
		}
		return rate;
	}

	/**
	 * 时间转换为 字符串
	 */
	public static String getTimeString(Date date, String style) {
		// Any failure, such as an invalid pattern, yields an empty string instead of an exception.
		try {
			DateFormat df = new SimpleDateFormat(style);
			df.setTimeZone(TimeZone.getDefault());
			return df.format(date);
		} catch (Exception e) {
			return "";
		}
	}

	/******************************
	 * 根据日期返回 时间描述 *
	 ****************************/
	public static String getTimeStringAutoShort(Date mDate, boolean isShowTime) {
		// Stays empty if anything below throws; the message is then printed to standard error.
		String strDate = "";
		try {

			// 先取出当前年月日和传递进来的年月日进行比较
			Calendar pre = new GregorianCalendar();
			pre.setTime(new Date());
			int pre_y = pre.get(Calendar.YEAR); // 当前年
			int pre_m = pre.get(Calendar.MONTH) + 1;// 当前月
			int pre_d = pre.get(Calendar.DATE);// 当前日

			Calendar next = new GregorianCalendar();
			next.setTime(mDate);
			int next_y = next.get(Calendar.YEAR);// 需要比较的 年
			int next_m = next.get(Calendar.MONTH) + 1;// 需要比较的 月
			int next_d = next.get(Calendar.DATE);// 需要比较的日

			// 表示追加在时间字符串尾部的时间，用来显示几点几分（XX:XX），isShowTime为false时为空
			String strTime = "";
			// 判断是否显示时间，显示时间要加上“空格”
			if (isShowTime) {
				strTime = " " + getTimeString(mDate, "HH:mm");
			}

			// A date from another year always shows the full date, so the last day of the previous
			// year is not shown as yesterday.
			if (pre_y == next_y) {// 同年

				long times = pre.getTimeInMillis() - next.getTimeInMillis();
				// Same-day times show "just" when under a minute old, or when later than now,
				// since the difference is then negative; otherwise only HH:mm, without the
				// optional time suffix.
				if (pre_m == next_m && pre_d == next_d) {// 同天判断
					strDate = times < 1000 * 60 ? "just" : getTimeString(mDate,"HH:mm");
				} else {
					Calendar yesterday = new GregorianCalendar();
					yesterday.add(Calendar.DATE, -1);
					Calendar beforeYesterday = new GregorianCalendar();
					beforeYesterday.add(Calendar.DATE, -2);
					// Yesterday and the day before are matched on month and day only, within the
					// current year.
					if (next_m == yesterday.get(Calendar.MONTH) + 1 && next_d == yesterday.get(Calendar.DATE)) {// 相差一天

						strDate = "yesterday" + strTime;
					} else if (next_m == beforeYesterday.get(Calendar.MONTH) + 1 && next_d == beforeYesterday.get(Calendar.DATE)) {// 相差2天
						strDate = "before yesterday" + strTime;
					} else if (times / 3600000 < 168) {// 相隔7天的，显示为“星期几”
						String[] weekDays = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
						int w = next.get(Calendar.DAY_OF_WEEK) - 1;
						strDate = weekDays[w] + strTime;
					} else {// 显示“YYYY/M/d”
						strDate = getTimeString(mDate, "yyyy/M/d") + strTime;
					}
				}
			} else {// 不同年，显示“YYYY/M/d”
				strDate = getTimeString(mDate, "yyyy/M/d") + strTime;
			}
		} catch (Exception ee) {
			System.err.println("【DEBUG-getTimeStringAutoShort】计算出错：" + ee.getMessage() + " 【NO】");
		}

		return strDate;
	}

	/** 以yyyy-MM-dd格式返回当前系统时间 */
	public static String nowTimeMDToString() {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String nowTime = "";
		try {
			nowTime = dateFormat.format(new Date());
		} catch (Exception e) {
		}
		return nowTime;
	}

	/** 以yyyy-MM-dd HH:mm:ss格式返回当前系统时间 */
	public static String nowTimeToString() {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String nowTime = "";
		try {
			nowTime = dateFormat.format(new Date());
		} catch (Exception e) {
		}
		return nowTime;
	}
	/** 以yyyy-MM-dd格式返回当前系统时间 */
	public static String nowTimeToStringToday() {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

		String nowTime = "";
		try {
			nowTime = dateFormat.format(new Date());
		} catch (Exception e) {
		}
		return nowTime;
	}

	/** 以yyyy-MM-dd HH:mm:ss格式返回时间 */
	public static Date strToDate(String timeStr) {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

		// If parsing fails, the current time is returned instead of null, after the stack trace is
		// printed.
		Date date = new Date();
		try {
			date = dateFormat.parse(timeStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/** 以yyyy-MM-dd HH:mm:ss格式返回时间 */
	public static long strToLong(String timeStr) {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

		// Unparseable text returns 0, the epoch.
		long dd = 0;
		try {
			Date d = dateFormat.parse(timeStr);
			dd = d.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dd;
	}

	/** 比较时间是否比现有时间大 */
	public static boolean compareTimeByNow(String timeStr) {
		long nowTime = System.currentTimeMillis();
		long compareTime = strToLong(timeStr);
		// Since bad input becomes 0, unparseable text never counts as later than now.
		return compareTime > nowTime;
	}
}
