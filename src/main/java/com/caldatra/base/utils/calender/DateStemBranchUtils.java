package com.caldatra.base.utils.calender;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stem-branch (干支) of a date: day by the sixty-day cycle (1949-10-01 is 甲子), month and year by
 * the sun's longitude (a month starts at each 节, the year at 立春, 315°), hour by the 时辰.
 */
public class DateStemBranchUtils {
    public static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    public static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /** Days since 1970-01-01 of a Gregorian date (month 1..12). */
    public static long epochDay(int year, int month, int day) {
        int y = month <= 2 ? year - 1 : year;
        int era = Math.floorDiv(y, 400);
        int yoe = y - era * 400;
        int mp = (month + 9) % 12;
        int doy = (153 * mp + 2) / 5 + day - 1;
        int doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097L + doe - 719468;
    }

    /** Place of the day in the sixty-day cycle, 0 = 甲子. */
    public static int dayIndex(int year, int month, int day) {
        return (int) Math.floorMod(epochDay(year, month, day) - epochDay(1949, 10, 1), 60L);
    }

    public static String name(int index60) {
        return STEMS[index60 % 10] + BRANCHES[index60 % 12];
    }

    /** Apparent ecliptic longitude of the sun in degrees (0..360) at the given instant. */
    public static double sunLongitude(long millis) {
        double jd = millis / 86400000.0 + 2440587.5;
        double t = (jd - 2451545.0) / 36525.0;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        return ((lambda % 360) + 360) % 360;
    }

    /** Solar month of the instant counted from 寅月 (立春): 0 = 寅, 1 = 卯 ... 11 = 丑. */
    public static int solarMonthOffset(long millis) {
        double fromSpring = (sunLongitude(millis) - 315 + 360) % 360;
        return (int) (fromSpring / 30);
    }

    /** Branch index (0 = 子) of the solar month of the instant. */
    public static int monthBranch(long millis) {
        return (solarMonthOffset(millis) + 2) % 12;
    }

    /** Year, month, day and hour pillars of a "yyyy-MM-dd HH:mm:ss" time in China time (GMT+08). */
    public static class SimpleCalStemBranch {
        /** "甲辰年 丙寅月 甲辰日 庚午时" */
        public String subtitle;
        /** The day pillar, "甲辰日". */
        public String link;

        public SimpleCalStemBranch(String dateTime) throws ParseException {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            long millis = format.parse(dateTime).getTime();
            int year = Integer.parseInt(dateTime.substring(0, 4));
            int month = Integer.parseInt(dateTime.substring(5, 7));
            int day = Integer.parseInt(dateTime.substring(8, 10));
            int hour = Integer.parseInt(dateTime.substring(11, 13));

            int k = solarMonthOffset(millis);
            // January and February before 立春 still belong to the previous stem-branch year.
            int pillarYear = (month <= 2 && k >= 10) ? year - 1 : year;
            int yearIndex = Math.floorMod(pillarYear - 1984, 60);
            int monthStem = ((yearIndex % 10) % 5 * 2 + 2 + k) % 10;
            int monthBranch = (k + 2) % 12;
            int dayIndex = dayIndex(year, month, day);
            int hourBranch = ((hour + 1) / 2) % 12;
            // 23:00 opens the next day's 子时, whose stem follows the next day.
            int hourDayStem = ((hour == 23 ? dayIndex + 1 : dayIndex) % 10);
            int hourStem = (hourDayStem % 5 * 2 + hourBranch) % 10;

            link = name(dayIndex) + "日";
            subtitle = name(yearIndex) + "年 " + STEMS[monthStem] + BRANCHES[monthBranch] + "月 "
                    + link + " " + STEMS[hourStem] + BRANCHES[hourBranch] + "时";
        }

        @Override
        public String toString() {
            return subtitle;
        }
    }
}
