/*
 * Holds the 64 hexagram names of the I Ching in the received order and hands out copies of them.
 */
package com.caldatra.base.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 周易六十四卦卦名（通行本卦序）
 */
public class ZhouYiUtils {
    private static final String[] NAMES = {
            "乾", "坤", "屯", "蒙", "需", "讼", "师", "比", "小畜", "履", "泰", "否", "同人", "大有", "谦", "豫",
            "随", "蛊", "临", "观", "噬嗑", "贲", "剥", "复", "无妄", "大畜", "颐", "大过", "坎", "离",
            "咸", "恒", "遁", "大壮", "晋", "明夷", "家人", "睽", "蹇", "解", "损", "益", "夬", "姤", "萃", "升",
            "困", "井", "革", "鼎", "震", "艮", "渐", "归妹", "丰", "旅", "巽", "兑", "涣", "节", "中孚", "小过",
            "既济", "未济"};

    /**
     * @return 新的可修改列表，每次调用一份
     */
    public List<String> getTestList() {
        // A fresh ArrayList each call, so callers can add or remove items without touching NAMES
        // or each other's lists.
        return new ArrayList<>(Arrays.asList(NAMES));
    }
}
