/*
 * Builds its rows in code, reads the Monday flag once, and loads today's month in the constructor.
 * load normalizes year and month, clamps the selected day and refills CalendarChinese's shared day
 * map. It then writes each of the 42 cells from that map, noting which solar day each cell holds.
 * Navigation and the public show methods go through showMonth, which also posts the month-shown
 * callback. A tap on a day cell moves the selection and reports the date.
 */
package com.caldatra.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatra.calendar.bean.TodayInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Month view of the calendar: a title row with previous/next month, a weekday row and six weeks of
 * days, each with its lunar day (or lunar month on the 1st). Tapping a day selects it.
 */
public class CalendarView extends LinearLayout {
    /** Preferences of the calendar; the setting dialog writes them, the view reads them when built. */
    public static final String PREFS = "calendar_setting";
    public static final String KEY_WEEK_START_MONDAY = "week_start_monday";
    private static final String WEEK = "日一二三四五六";

    private final boolean weekStartsMonday;
    private final TextView titleText;
    /**
     * Six weeks of seven cells: a 31-day month starting in the last column needs 37 cells.
     */
    private final TextView[] cells = new TextView[42];
    /**
     * Solar day of each cell, 0 for the blanks before and after the month.
     */
    private final int[] cellDays = new int[42];
    private int year;
    private int month0;
    private int selectedDay;
    private CalendarViewMonthOnSingleClicked singleClicked;
    private CalendarViewMonthOnShow monthOnShow;

    public CalendarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        weekStartsMonday = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_WEEK_START_MONDAY, false);

        LinearLayout titleRow = new LinearLayout(context);
        Button prev = new Button(context);
        prev.setText("<");
        // load rolls a month of -1 or 12 into the neighbouring year, and day 1 becomes the
        // selection.
        prev.setOnClickListener(v -> showMonth(year, month0 - 1, 1));
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> showMonth(year, month0 + 1, 1));
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleRow.addView(prev);
        titleRow.addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(next);
        addView(titleRow);

        LinearLayout weekRow = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView head = new TextView(context);
            head.setGravity(Gravity.CENTER);
            // With Monday first, column i shows weekday (i+1)%7, running 一 to 六 and ending with 日.
            head.setText(String.valueOf(WEEK.charAt((i + (weekStartsMonday ? 1 : 0)) % 7)));
            weekRow.addView(head, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekRow);

        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                int index = row * 7 + col;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                // index is fresh on each pass, so every lambda keeps its own cell.
                cell.setOnClickListener(v -> onCellClicked(index));
                cells[index] = cell;
                week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(week);
        }
        Calendar today = Calendar.getInstance();
        // The constructor loads directly, so no month-shown callback fires for the first month.
        load(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public void setCalendarViewMonthOnSingleClicked(CalendarViewMonthOnSingleClicked listener) {
        singleClicked = listener;
    }

    public void setCalendarViewMonthOnShow(CalendarViewMonthOnShow listener) {
        monthOnShow = listener;
    }

    public void showToday() {
        Calendar today = Calendar.getInstance();
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    /** Shows the month of the date (month 0-based) with the day selected. */
    public void ShowBydateChanged(int year, int month0, int day) {
        showMonth(year, month0, day);
    }

    /** Loads the month and tells the listener once the view has been laid out with it. */
    private void showMonth(int year, int month0, int day) {
        load(year, month0, day);
        post(() -> {
            if (monthOnShow != null) monthOnShow.callback();
        });
    }

    private void load(int year, int month0, int day) {
        GregorianCalendar first = new GregorianCalendar(year, month0, 1);
        // The month is read back from the calendar, so month -1 of 2024 becomes month 11 of 2023.
        this.year = first.get(Calendar.YEAR);
        this.month0 = first.get(Calendar.MONTH);
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 31 in a 30-day month gives 30; zero or less gives 1.
        selectedDay = Math.max(1, Math.min(days, day));
        // This must precede the cell loop, which reads each day's TodayInfo from the map this
        // fills.
        CalendarChinese.loadMonth(this.year, this.month0);
        titleText.setText(this.year + "年" + (this.month0 + 1) + "月");
        // These are the blanks before the 1st: a month starting on Sunday gets 0 with Sunday first
        // and 6 with Monday first.
        int lead = (first.get(Calendar.DAY_OF_WEEK) - 1 - (weekStartsMonday ? 1 : 0) + 7) % 7;
        for (int i = 0; i < cells.length; i++) {
            int d = i - lead + 1;
            if (d < 1 || d > days) {
                cellDays[i] = 0;
                cells[i].setText("");
                continue;
            }
            cellDays[i] = d;
            TodayInfo info = (TodayInfo) CalendarChinese.getDayMapInfo().get(d < 10 ? "0" + d : String.valueOf(d));
            // On a lunar first day the cell shows the month name, prefixed 闰 for a leap month,
            // instead of 初一.
            String lunar = "初一".equals(info.getlDayName())
                    ? (info.isleap == 0 ? "" : "闰") + info.yinmonth : info.getlDayName();
            cells[i].setText(d + "\n" + lunar);
        }
        markSelected();
    }

    private void onCellClicked(int index) {
        // Blank cells ignore taps.
        if (cellDays[index] == 0) return;
        selectedDay = cellDays[index];
        markSelected();
        if (singleClicked != null) {
            HashMap<String, String> day = new HashMap<>();
            day.put("sYear", String.valueOf(year));
            // The month is reported 1-based, unlike the 0-based field.
            day.put("sMonth", String.valueOf(month0 + 1));
            day.put("sDay", String.valueOf(selectedDay));
            singleClicked.callback(day);
        }
    }

    private void markSelected() {
        for (int i = 0; i < cells.length; i++) {
            // Days are unique within a month, so at most one cell is highlighted.
            boolean selected = cellDays[i] != 0 && cellDays[i] == selectedDay;
            cells[i].setBackgroundColor(selected ? Color.parseColor("#FFE0B2") : Color.TRANSPARENT);
        }
    }
}
