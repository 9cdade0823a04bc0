package com.caldatra.base.utils;

import com.caldatra.base.utils.calender.DateStemBranchUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lucky and unlucky hours (黄道/黑道时辰) and the directions of the gods of joy and wealth for each
 * day of the sixty-day cycle. Values read "[子, 丑, ...];[寅, ...];喜神：东北;财神：东北".
 */
public class CalendarLookup {
    private static final String[] BRANCHES = DateStemBranchUtils.BRANCHES;
    /** Hours after 青龙 that are 黄道: 青龙, 明堂, 金匮, 天德, 玉堂, 司命. */
    private static final int[] YELLOW = {0, 1, 4, 5, 7, 10};
    private static final String[] XI_SHEN = {"东北", "西北", "西南", "正南", "东南"};
    private static final String[] CAI_SHEN = {"东北", "东北", "西南", "西南", "正北", "正北", "正东", "正东", "正南", "正南"};
    private static Map<String, String> jiXiong;

    public static synchronized Map<String, String> getJiXiong() {
        if (jiXiong == null) {
            jiXiong = new HashMap<>();
            for (int i = 0; i < 60; i++) {
                int branch = i % 12;
                int stem = i % 10;
                // 青龙 sits at 申 on 子/午 days and two branches further for each following pair.
                int qingLong = (8 + 2 * (branch % 6)) % 12;
                boolean[] lucky = new boolean[12];
                for (int offset : YELLOW) lucky[(qingLong + offset) % 12] = true;
                List<String> ji = new ArrayList<>();
                List<String> xiong = new ArrayList<>();
                for (int h = 0; h < 12; h++) {
                    (lucky[h] ? ji : xiong).add(BRANCHES[h]);
                }
                jiXiong.put(DateStemBranchUtils.name(i), ji + ";" + xiong
                        + ";喜神：" + XI_SHEN[stem % 5] + ";财神：" + CAI_SHEN[stem]);
            }
        }
        return jiXiong;
    }

    /** [0] lucky hours, [1] unlucky hours, then the gods' directions. */
    public static String[] getJiXiongStringArray(String value) {
        return value.split(";");
    }

    /** Branch of the 时辰 holding the hour (0..23): 23 and 0 are 子. */
    public static String getShichengName(int hour) {
        return BRANCHES[((hour + 1) / 2) % 12];
    }
}
