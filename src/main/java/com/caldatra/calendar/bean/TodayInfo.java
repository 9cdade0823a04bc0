package com.caldatra.calendar.bean;

/** One day of the calendar: solar date, lunar date and the almanac entries of the day. */
public class TodayInfo {
    private int sYear;
    private int sMonth;
    private int sDay;
    /** Lunar month with its length, "正月大". */
    private String lMonthName;
    /** Lunar day, "初一". */
    private String lDayName;
    /** Weekday character, "六" (星期六). */
    public String week;
    /** 0 for a regular lunar month, 1 for a leap month. */
    public int isleap;
    /** Lunar month, "正月". */
    public String yinmonth;
    /** Day pillar, "甲辰". */
    public String ganzhi;
    /** 纳音 of the day, "覆灯火". */
    public String wxDay;
    /** Lunar mansion of the day, "星日马". */
    public String xin_su;
    /** 建除 officer of the day and whether it is lucky, "开日(吉)". */
    public String ji_xiong;
    /** Animal clashing with the day. */
    public String chong_animal;
    public String yi;
    public String ji;

    public TodayInfo(int sYear, int sMonth, int sDay, String lMonthName, String lDayName) {
        this.sYear = sYear;
        this.sMonth = sMonth;
        this.sDay = sDay;
        this.lMonthName = lMonthName;
        this.lDayName = lDayName;
    }

    public int getsYear() {
        return sYear;
    }

    public int getsMonth() {
        return sMonth;
    }

    public int getsDay() {
        return sDay;
    }

    public String getlMonthName() {
        return lMonthName;
    }

    public String getlDayName() {
        return lDayName;
    }
}
