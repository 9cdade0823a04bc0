package com.caldatra.base.utils.calender;

/** Chinese zodiac animal of a year (1984 is the year of the rat). */
public class CalendarChineseSimply {
    public static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    public static String getChineseZodiac(int year) {
        return ANIMALS[Math.floorMod(year - 4, 12)];
    }
}
