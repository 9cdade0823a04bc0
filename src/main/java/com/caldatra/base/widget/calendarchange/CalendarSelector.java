/*
 * Shows a popup with year, month and day NumberPickers and hands the chosen date to a callback.
 * The popup is inflated on the first show and reused. Every show clamps the stored year, month and
 * day into the wheels' ranges, and fitDays keeps the day wheel's upper end matching the chosen
 * month. The protected constructor lets a subclass supply its own layout, which must contain the
 * same view ids.
 */
package com.caldatra.base.widget.calendarchange;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.caldatra.base.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Date selector popup: year, month and day wheels; the sure button hands the chosen date to the
 * callback as "year" = "2024年", "month" = "2月", "day" = "10日".
 */
public class CalendarSelector {
    public interface ICalendarSelectorCallBack {
        void transmitPeriod(HashMap<String, String> result);
    }

    protected static final int MIN_YEAR = 1901;
    protected static final int MAX_YEAR = 2099;

    private final Activity activity;
    private final ICalendarSelectorCallBack callBack;
    private final int layoutId;
    /**
     * Chosen wheel values are never written back to these fields, so each show starts from the
     * values given to the constructor or the setters.
     */
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;
    private PopupWindow popupWindow;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public CalendarSelector(Activity activity, int year, int month, int day, ICalendarSelectorCallBack callBack) {
        this(activity, year, month, day, callBack, R.layout.popup_window_calendar_selector);
    }

    protected CalendarSelector(Activity activity, int year, int month, int day, ICalendarSelectorCallBack callBack, int layoutId) {
        this.activity = activity;
        this.callBack = callBack;
        this.layoutId = layoutId;
        this.mSelectedYear = year;
        this.mSelectedMonth = month;
        this.mSelectedDay = day;
    }

    public void setmSelectedYear(int year) {
        mSelectedYear = year;
    }

    /** month is 1..12 */
    public void setmSelectedMonth(int month) {
        mSelectedMonth = month;
    }

    public void setmSelectedDay(int day) {
        mSelectedDay = day;
    }

    public void show(View anchor) {
        if (popupWindow == null) {
            View view = LayoutInflater.from(activity).inflate(layoutId, null);
            yearPicker = view.findViewById(R.id.selector_year);
            monthPicker = view.findViewById(R.id.selector_month);
            dayPicker = view.findViewById(R.id.selector_day);
            yearPicker.setMinValue(MIN_YEAR);
            yearPicker.setMaxValue(MAX_YEAR);
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            dayPicker.setMinValue(1);
            // Only year and month changes refit the day range; when the new maximum is below the
            // current day, NumberPicker lowers the day to it, e.g. 31 becomes 28 on switching to
            // February 2023.
            NumberPicker.OnValueChangeListener fit = (picker, oldVal, newVal) -> fitDays();
            yearPicker.setOnValueChangedListener(fit);
            monthPicker.setOnValueChangedListener(fit);
            Button sure = view.findViewById(R.id.selector_sure);
            sure.setOnClickListener(v -> {
                HashMap<String, String> result = new HashMap<>();
                result.put("year", yearPicker.getValue() + "年");
                result.put("month", monthPicker.getValue() + "月");
                result.put("day", dayPicker.getValue() + "日");
                // The popup closes before the callback runs; with a null callback the button only
                // closes it.
                popupWindow.dismiss();
                if (callBack != null) callBack.transmitPeriod(result);
            });
            // Focusable, with a transparent background and outside touches enabled, so a touch
            // outside closes the popup.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
        }
        // Stored values outside the wheel ranges are clamped, e.g. year 1890 opens at 1901 and
        // month 0 opens at 1.
        yearPicker.setValue(Math.max(MIN_YEAR, Math.min(MAX_YEAR, mSelectedYear)));
        monthPicker.setValue(Math.max(1, Math.min(12, mSelectedMonth)));
        // Must run before the day is set so that the clamp on the next line uses this month's
        // length, e.g. day 31 in April opens at 30.
        fitDays();
        dayPicker.setValue(Math.max(1, Math.min(dayPicker.getMaxValue(), mSelectedDay)));
        popupWindow.showAsDropDown(anchor);
    }

    /** The day wheel ends at the last day of the chosen month. */
    private void fitDays() {
        // GregorianCalendar months are zero-based, hence the minus one; day 1 is used to avoid
        // rolling into the next month.
        Calendar calendar = new GregorianCalendar(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
