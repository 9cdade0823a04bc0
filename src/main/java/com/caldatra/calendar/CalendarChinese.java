/*
 * Turns a solar date into a TodayInfo: the lunar month and day come from the platform's ICU
 * ChineseCalendar, and the rest from day counts. The 建除 officer chooses the 宜 and 忌 lists.
 * loadMonth refills one shared static map with a month's days, which CalendarView reads cell by
 * cell, so the map holds only the month loaded last.
 */
package com.caldatra.calendar;

import android.icu.util.ChineseCalendar;

import com.caldatra.base.utils.calender.CalendarChineseSimply;
import com.caldatra.base.utils.calender.DateStemBranchUtils;
import com.caldatra.calendar.bean.TodayInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Lunar dates and almanac of the days of the month the calendar view shows. The lunar date comes
 * from the platform's Chinese calendar; the almanac from the day's stem-branch and solar month.
 */
public class CalendarChinese {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String WEEK = "日一二三四五六";
    private static final String[] NAYIN = {"海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火", "涧下水", "城头土",
            "白蜡金", "杨柳木", "泉中水", "屋上土", "霹雳火", "松柏木", "长流水", "砂石金", "山下火", "平地木", "壁上土", "金箔金",
            "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木", "大溪水", "沙中土", "天上火", "石榴木", "大海水"};
    private static final String[] XIU = {"角木蛟", "亢金龙", "氐土貉", "房日兔", "心月狐", "尾火虎", "箕水豹", "斗木獬",
            "牛金牛", "女土蝠", "虚日鼠", "危月燕", "室火猪", "壁水貐", "奎木狼", "娄金狗", "胃土雉", "昴日鸡", "毕月乌",
            "觜火猴", "参水猿", "井木犴", "鬼金羊", "柳土獐", "星日马", "张月鹿", "翼火蛇", "轸水蚓"};
    private static final String[] JIAN_CHU = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};
    /** 除危定执成开 are lucky (黄道). */
    private static final boolean[] JIAN_CHU_LUCKY = {false, true, false, false, true, true, false, true, true, false, true, false};
    private static final String[] YI = {
            "出行 上任 会友 上书 见工", "除服 疗病 出行 拆卸 入宅", "祈福 祭祀 结亲 开市 交易", "祭祀 修填 涂泥",
            "交易 立券 会友 签约 纳畜", "祈福 祭祀 求子 结婚 立约", "破土 拆卸 求医", "祭祀 祈福 安床 拆卸 破土",
            "结婚 开市 修造 动土 安床 交易 求财 出行", "祈福 求嗣 上任 修造 纳畜 移徙", "祭祀 祈福 入学 上任 修造 开市 交易 出行",
            "祭祀 祈福 筑堤 填补 修屋"};
    private static final String[] JI = {
            "动土 开仓 嫁娶 纳采", "求官 上任 开张 搬家 探病", "服药 求医 栽种 动土 迁移", "移徙 入宅 嫁娶 开市 安葬",
            "种植 置业 卖田 掘井 造船", "开市 交易 搬家 远行", "嫁娶 签约 交易 出行 入宅", "登山 乘船 出行 嫁娶 迁徙",
            "诉讼", "放债 破土 安葬", "放债 诉讼 安葬", "开市 出行 求医 手术 嫁娶"};
    /** 1928-02-19 was a 房 (index 3) day; the mansions follow one another day by day. */
    private static final long XIU_EPOCH = DateStemBranchUtils.epochDay(1928, 2, 19) - 3;

    private static final HashMap<String, Object> dayMapInfo = new HashMap<>();

    /** Days of the month shown, keyed "01".."31". */
    public static HashMap<String, Object> getDayMapInfo() {
        // Returns the map itself, so a later loadMonth changes what an earlier caller holds.
        return dayMapInfo;
    }

    /** Fills the day map with the days of the month (0-based, as java.util.Calendar). */
    static void loadMonth(int year, int month0) {
        dayMapInfo.clear();
        // A month has 28 to 31 days; February 2024 yields keys "01" to "29".
        int days = new GregorianCalendar(year, month0, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            dayMapInfo.put(d < 10 ? "0" + d : String.valueOf(d), dayInfo(year, month0 + 1, d));
        }
    }

    /** The lunar date and almanac of a solar date (month 1..12). */
    public static TodayInfo dayInfo(int year, int month, int day) {
        GregorianCalendar solar = new GregorianCalendar(year, month - 1, day, 12, 0);
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(solar.getTimeInMillis());
        // MONTH is 0-based, so 0 maps to 正 and 11 to 腊; IS_LEAP_MONTH is 0 or 1.
        int lMonth = lunar.get(ChineseCalendar.MONTH);
        int lDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        int leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH);
        String monthName = MONTHS[lMonth] + "月";
        // A 30-day lunar month is 大, otherwise 小.
        String size = lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH) == 30 ? "大" : "小";

        TodayInfo info = new TodayInfo(year, month, day, (leap == 0 ? "" : "闰") + monthName + size, lunarDayName(lDay));
        info.isleap = leap;
        info.yinmonth = monthName;
        // DAY_OF_WEEK starts at 1 for Sunday, so Saturday (7) picks 六.
        info.week = String.valueOf(WEEK.charAt(solar.get(Calendar.DAY_OF_WEEK) - 1));

        int index = DateStemBranchUtils.dayIndex(year, month, day);
        int branch = index % 12;
        info.ganzhi = DateStemBranchUtils.name(index);
        // NAYIN has 30 entries, one per two consecutive pillars, so index must lie in 0..59;
        // pillars 0 and 1 both give 海中金.
        info.wxDay = NAYIN[index / 2];
        // floorMod keeps dates before the epoch in 0..27. For 1928-02-20 the difference is 4,
        // giving 心月狐.
        info.xin_su = XIU[(int) Math.floorMod(DateStemBranchUtils.epochDay(year, month, day) - XIU_EPOCH, 28L)];
        GregorianCalendar noonChina = new GregorianCalendar(TimeZone.getTimeZone("GMT+08"));
        // clear drops the current seconds and milliseconds, which set would otherwise keep.
        noonChina.clear();
        noonChina.set(year, month - 1, day, 12, 0);
        // 建 falls on the day whose branch is the branch of the solar month.
        int officer = Math.floorMod(branch - DateStemBranchUtils.monthBranch(noonChina.getTimeInMillis()), 12);
        info.ji_xiong = JIAN_CHU[officer] + "日" + (JIAN_CHU_LUCKY[officer] ? "(吉)" : "(凶)");
        // The clashing branch is six places on; for example, branch 0 clashes with 6.
        info.chong_animal = CalendarChineseSimply.ANIMALS[(branch + 6) % 12];
        // Both lists follow the officer index, 0 for 建 through 11 for 闭.
        info.yi = YI[officer];
        info.ji = JI[officer];
        return info;
    }

    static String lunarDayName(int day) {
        // Whole tens get fixed names. Other days join a tens prefix and a digit; for example, 23
        // gives 廿三 and 5 gives 初五.
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        String[] tens = {"初", "十", "廿", "三"};
        return tens[day / 10] + DIGITS[day % 10 - 1];
    }
}
