/*
 * A wheel picker of six fixed PK durations, from "15 S" to "15 Mins", shown as text labels. The
 * constructor loads the labels and registers a wheel listener that records each selected label.
 * setSetDefault moves the wheel to a given label. getSelectTime returns the last recorded label,
 * which is null until a selection fires or a default is set.
 */
package com.obnotro.app.room.pk;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dallavan.match.common.widget.datepicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class PkTimePicker extends WheelPicker<String> {
    private String selectTime;

    /**
     * Stores the label as given, even when it is not in the list. In that case getPosition falls
     * back to index 0, so the wheel and selectTime can disagree.
     */
    public void setSetDefault(String setDefault) {
        this.selectTime = setDefault;
        setCurrentPosition(getPosition(),false);
    }

    /**
     * Matches labels exactly. For example, "5 Mins" yields index 3, while "5 min" matches nothing
     * and yields 0.
     */
    private int getPosition(){
        List<String> mTime = getDataList();
        for (int i = 0; i < mTime.size(); i++) {
            if (TextUtils.equals(selectTime, mTime.get(i))){
                return i;
            }
        }
        return 0;
    }

    /**
     * The labels serve both as display text and as the values handed back through getSelectTime.
     */
    private List<String> getTime(){
        List<String> mTime = new ArrayList<>();
        mTime.add("15 S");
        mTime.add("1 Min");
        mTime.add("3 Mins");
        mTime.add("5 Mins");
        mTime.add("10 Mins");
        mTime.add("15 Mins");
        return mTime;
    }

    public PkTimePicker(Context context) {
        this(context, null);
    }

    public PkTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDataList(getTime());
        init();
    }

    private void init() {
        setOnWheelChangeListener(new OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                selectTime = item;
            }
        });
    }

    public String getSelectTime() {
        return selectTime;
    }
}
