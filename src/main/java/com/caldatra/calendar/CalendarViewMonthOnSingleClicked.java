package com.caldatra.calendar;

import java.util.HashMap;

/** A day of the month view was tapped: "sYear", "sMonth" (1..12), "sDay". */
public interface CalendarViewMonthOnSingleClicked {
    void callback(HashMap<String, String> selectedDay);
}
