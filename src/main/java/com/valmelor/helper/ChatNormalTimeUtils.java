/*
 * Formats the time elapsed since a millisecond timestamp as hh:mm:ss, dropping the hour field when
 * it is zero.
 */
package com.valmelor.helper;

public class ChatNormalTimeUtils {

    /**
     * 得到总时间
     * 时长（是在时间差值前面显示的）
     * "07:45:32"表示7时45分32秒
     *
     * @return String
     */
    public static String getTotalTime(long lineTime) {
        // Example: 27,932,000 ms elapsed is 27,932 s, which is 7 h plus 2,732 s, which is 45 min
        // plus 32 s, giving "07:45:32"; 90 s gives "01:30".
        long time = System.currentTimeMillis() - lineTime;
        long seconds = time / 1000;
        StringBuffer buf = new StringBuffer();
        long count = (seconds / 3600);
        long secondCount = 0;
        secondCount = seconds - ((int) count * 3600);
        if (count > 0) {
            if (count < 10) {
                buf.append("0");
            }
            buf.append(count);
            buf.append(":");// 小时
        }
        count = (secondCount / 60);
        secondCount = secondCount - ((int) count * 60);// 分钟
        // A timestamp in the future makes every field zero or negative, so the result is then
        // "00:00".
        if (count > 0) {
            if (count < 10) {
                buf.append("0");
            }
            buf.append(count);
            buf.append(":");// 分钟
        } else {
            buf.append("00");
            buf.append(":");// 分钟
        }
        if (secondCount > 0) {// 秒
            if (secondCount < 10) {
                buf.append("0");
            }
            buf.append(secondCount);
        } else {
            buf.append("00");
        }
        return buf.toString();
    }

}
