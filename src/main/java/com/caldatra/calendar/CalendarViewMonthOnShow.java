package com.caldatra.calendar;

/** The month view shows another month; {@link CalendarChinese#getDayMapInfo()} holds its days. */
public interface CalendarViewMonthOnShow {
    void callback();
}
