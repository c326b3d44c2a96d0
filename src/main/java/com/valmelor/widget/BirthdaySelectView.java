package com.valmelor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.qualerex.chatplay.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 生日选择组件
 */

public class BirthdaySelectView extends LinearLayout {
    /**
     * 滑动组件，年，月，日选择框
     */
    private WheelPicker wheelYear, wheelMonth, wheelDay;
    /**
     * 在此范围滑动选择年份
     */
    private List<String> year = new ArrayList<String>();
    /**
     * 1~12月
     */
    private List<String> month = new ArrayList<String>();
    /**
     * 1~31
     */
    private List<String> day = new ArrayList<String>();

    public BirthdaySelectView(Context context) {
        this(context, null);
    }

    private void initialize(Context context,AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_day_select, this, true);
        wheelYear = (WheelPicker) view.findViewById(R.id.wheel_year);
        wheelMonth = (WheelPicker) view.findViewById(R.id.wheel_month);
        wheelDay = (WheelPicker) view.findViewById(R.id.wheel_day);
        Calendar calendar = Calendar.getInstance();
        final int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 在范围1900 - 2100 年间选择
        updateYears();
        updateMonths();
        updateDaysTo(days);
        wheelYear.setData(year);
        wheelMonth.setData(month);
        wheelDay.setData(day);
        wheelYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                updateDays(Integer.valueOf(year.get(wheelYear.getCurrentItemPosition())), Integer.valueOf(month.get(wheelMonth.getCurrentItemPosition())));
            }
        });
        wheelMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                updateDays(Integer.valueOf(year.get(wheelYear.getCurrentItemPosition())), Integer.valueOf(month.get(wheelMonth.getCurrentItemPosition())));
            }
        });
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        wheelYear.setSelectedItemPosition(wheelYear.getData().indexOf("" + calendar.get(Calendar.YEAR)));
        wheelMonth.setSelectedItemPosition(wheelMonth.getData().indexOf(String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MONTH) + 1)));
        wheelDay.setSelectedItemPosition(wheelDay.getData().indexOf(String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.DAY_OF_MONTH))));
    }

    private void updateDays(int year, int month) {
        day.clear();
        Calendar calendar = Calendar.getInstance();
        // 先置为1号，避免当前日期超出所选月份天数时月份被顺延
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days; i++) {
            day.add(String.format(Locale.getDefault(), "%02d", i));
        }
        wheelDay.setData(day);
        wheelDay.setSelectedItemPosition(0);
    }

    private void updateDaysTo(int days) {
        day.clear();
        for (int i = 1; i <= days; i++) {
            day.add(String.format(Locale.getDefault(), "%02d", i));
        }
    }

    private void updateMonths() {
        month.clear();
        for (int i = 1; i <= 12; i++) {
            month.add(String.format(Locale.getDefault(), "%02d", i));
        }
        wheelMonth.setSelectedItemPosition(0);
    }

    private void updateYears() {
        year.clear();
        for (int i = 1900; i <= 2100; i++) {
            year.add(String.valueOf(i));
        }
    }

    /**
     * 获取生日
     */
    public String getBirthDay() {
        return year.get(wheelYear.getCurrentItemPosition()) + "-" + month.get(wheelMonth.getCurrentItemPosition()) + "-" +
                day.get(wheelDay.getCurrentItemPosition());
    }

    public int getYear() {
        return Integer.parseInt(year.get(wheelYear.getCurrentItemPosition()));
    }

    public int getDay() {
        String days = day.get(wheelDay.getCurrentItemPosition());
        return Integer.valueOf(days.startsWith("0") ? days.replaceFirst("0", "") : days);
    }

    public int getMonth() {
        String months = month.get(wheelMonth.getCurrentItemPosition());
        return Integer.valueOf(months.startsWith("0") ? months.replaceFirst("0", "") : months);
    }

    public BirthdaySelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BirthdaySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }
}
