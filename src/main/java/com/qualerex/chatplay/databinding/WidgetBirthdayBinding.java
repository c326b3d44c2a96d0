/*
 * Wraps an inflated widget_birthday tree whose LinearLayout root holds three WheelPicker views,
 * for day, month and year. Both inflate overloads end in bind, which looks the three ids up in
 * that order. bind builds the holder only if all three exist; otherwise it throws, naming the
 * first one missing.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.qualerex.chatplay.R;

public final class WidgetBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelPicker wheelDay;

  @NonNull
  public final WheelPicker wheelMonth;

  @NonNull
  public final WheelPicker wheelYear;

  private WidgetBirthdayBinding(@NonNull LinearLayout rootView, @NonNull WheelPicker wheelDay,
      @NonNull WheelPicker wheelMonth, @NonNull WheelPicker wheelYear) {
    this.rootView = rootView;
    this.wheelDay = wheelDay;
    this.wheelMonth = wheelMonth;
    this.wheelYear = wheelYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root that bind needs; addView then
    // attaches it only on request, requiring a non-null parent.
    View root = inflater.inflate(R.layout.widget_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBirthdayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If wheel_day is found but wheel_month is not, id holds R.id.wheel_month at the break and the
    // message names it.
    missingId: {
      id = R.id.wheel_day;
      WheelPicker wheelDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelDay == null) {
        break missingId;
      }

      id = R.id.wheel_month;
      WheelPicker wheelMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelMonth == null) {
        break missingId;
      }

      id = R.id.wheel_year;
      WheelPicker wheelYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelYear == null) {
        break missingId;
      }

      // Only reached with all three pickers found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new WidgetBirthdayBinding((LinearLayout) rootView, wheelDay, wheelMonth, wheelYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
