/*
 * Converts dates between string forms with SimpleDateFormat, builds a per-day key, and formats the
 * current clock time at a fixed GMT+5:30 offset. Each call creates its own formatter, so no
 * formatter is shared between threads.
 */
package com.obnotro.app.room.utils;

import android.text.TextUtils;

import com.obnotro.app.room.R;

import app.logproducer.AppContextHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtil {

    /**
     * Uses the device's default locale and time zone, so epoch 0 formats as the day before 1970
     * begins in zones west of UTC.
     */
    public static String transTime(long time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(new Long(time));
    }

    /**
     * Adds midnight to a date-only string, giving "yyyy-MM-dd 00:00:00". Empty or unparseable
     * input yields "", and parse errors are only printed.
     */
    public static String shortToBirthDayFormat(String dataStr) {
        if (TextUtils.isEmpty(dataStr))
            return "";

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = null;
        try {
            date = dateFormat.parse(dataStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null)
            return "";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String dateString = dateFormat.format(date);
        return dateString;
    }

    /**
     * Drops the time part. A string without seconds fails to parse and yields "".
     */
    public static String longToBirthDayFormat(String dataStr) {
        if (TextUtils.isEmpty(dataStr))
            return "";

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        try {
            date = dateFormat.parse(dataStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null)
            return "";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String dateString = dateFormat.format(date);
        return dateString;
    }


    /**
     * The key changes once per calendar day in the device zone.
     */
    public static String getBonusKey(){
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return  "bonus-show-" + dateFormat.format(new Date());
    }


    /**
     * 获取当前 印度时间 (HH:mm, GMT+5:30) 的更新时间文案
     */
    public static String getGMT3Time(){
        // The offset ignores the device zone. A time such as "14:05(GMT+5:30)" is inserted into
        // str_update_time_s.
        DateFormat dateFormat =new SimpleDateFormat("HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        String time = dateFormat.format(new Date());
        time =time+"(GMT+5:30)";
        return AppContextHolder.context.getString(R.string.str_update_time_s,time);
    }


    public static String getGMT5Time(){
        DateFormat dateFormat =new SimpleDateFormat("HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        return  dateFormat.format(new Date());
    }
}
