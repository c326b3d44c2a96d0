/*
 * Serializable user profile in public fields, with one computed value: getAge turns birthday into
 * completed years as a string. It parses birthday with a fixed date-time pattern and compares it
 * with the device clock; an empty, unparseable or future birthday gives "0".
 */
package io.agora.openlive.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UserInfo implements Serializable {

    public boolean empty;
    public String lang;
    public String source;
    public int sex;
    public String role;
    public String headImg;
    public int status;
    public String nickname;
    public String birthday;
    public String gmtCreate;
    public String countryCode;
    public double lng;
    public String email;
    public String userId;
    public String appId;
    public String device;
    public String authInfo;
    public String cityName;
    public String gmtModify;
    public int channel;
    public String extendInfo;
    public String mobile;
    public String area;
    public double lat;
    public int id;
    public int cityId;
    public String name;
    public int productId;
    public String vsId;


    public String getAge() {

        if (TextUtils.isEmpty(birthday)) {
            return "0";
        }

        // The pattern requires the time part, so a date-only birthday fails to parse and yields
        // "0".
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date birth = null;
        try {
            birth = sdf.parse(birthday);
        } catch (ParseException e) {
            // Failure leaves birth null, which the check below turns into "0".
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();

        if (birth == null || cal.getTime().before(birth)) {
            return "0";
        }

        // Today's fields are read before cal is reset to birth, because the same Calendar then
        // serves both dates.
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birth);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;

        // Drops a year while this year's birthday is still ahead: a 24-year difference with now at
        // month 6 day 10 and birth at month 6 day 15 gives 23; a later current month keeps 24.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age + "";
    }
}
