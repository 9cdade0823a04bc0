package com.caldatra.base.widget.calendarchange;

import android.app.Activity;

import com.caldatra.base.R;

/**
 * Solar (Gregorian) date selector popup; same wheels and result keys as {@link CalendarSelector}.
 */
public class CalendarSelectorSolar extends CalendarSelector {
    public interface ICalendarSelectorCallBack extends CalendarSelector.ICalendarSelectorCallBack {
    }

    public CalendarSelectorSolar(Activity activity, int year, int month, int day, ICalendarSelectorCallBack callBack) {
        super(activity, year, month, day, callBack, R.layout.popup_window_calendar_selector_solar);
    }
}
