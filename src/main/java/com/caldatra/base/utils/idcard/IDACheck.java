/*
 * Validates a resident ID number and, if it is valid, formats its details as text. analysis
 * normalises the input, then checks the pattern, the region prefix, the birth date and the check
 * character in that order, and returns the message of the first check that fails. The static
 * helpers share only the constant tables, so the lazily created instance holds no state.
 */
package com.caldatra.base.utils.idcard;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Reads an 18-character resident ID number: province, birth date, age, sex and check digit. */
public class IDACheck {
    /**
     * One weight for each of the first 17 digits; checkCode multiplies each digit by the weight at
     * the same index.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11, e.g. a sum of 189 gives 189 % 11 = 2, so the expected
     * last character is 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final String[][] PROVINCES = {
            {"11", "北京"}, {"12", "天津"}, {"13", "河北"}, {"14", "山西"}, {"15", "内蒙古"},
            {"21", "辽宁"}, {"22", "吉林"}, {"23", "黑龙江"}, {"31", "上海"}, {"32", "江苏"},
            {"33", "浙江"}, {"34", "安徽"}, {"35", "福建"}, {"36", "江西"}, {"37", "山东"},
            {"41", "河南"}, {"42", "湖北"}, {"43", "湖南"}, {"44", "广东"}, {"45", "广西"},
            {"46", "海南"}, {"50", "重庆"}, {"51", "四川"}, {"52", "贵州"}, {"53", "云南"},
            {"54", "西藏"}, {"61", "陕西"}, {"62", "甘肃"}, {"63", "青海"}, {"64", "宁夏"},
            {"65", "新疆"}, {"71", "台湾"}, {"81", "香港"}, {"82", "澳门"}};

    private static IDACheck instance;

    public static synchronized IDACheck getInstance() {
        if (instance == null) {
            instance = new IDACheck();
        }
        return instance;
    }

    /** The analysis as lines of text; an invalid number gets the reason instead. */
    public String analysis(Context context, String id) {
        // Uppercasing lets a trailing lowercase x match both the pattern and the 'X' check
        // character; id must not be null, or trim throws.
        String number = id.trim().toUpperCase(Locale.ROOT);
        // Passing this guarantees that the fixed substrings below exist and that the first 17
        // characters are digits for checkCode.
        if (!number.matches("\\d{17}[0-9X]")) {
            return "身份证号码格式错误";
        }
        String province = province(number.substring(0, 2));
        if (province == null) {
            return "身份证号码地区码错误";
        }
        Date birth = birthDate(number.substring(6, 14));
        if (birth == null) {
            return "身份证号码出生日期错误";
        }
        if (checkCode(number) != number.charAt(17)) {
            return "身份证号码校验码错误";
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // MONTH is zero-based, so month*100+day orders dates within a year: on 5 March (205),
        // someone born on 10 March (210) has not yet had this year's birthday, so one year is
        // taken off.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        // An odd 17th character gives 男 and an even one gives 女.
        String sex = (number.charAt(16) - '0') % 2 == 1 ? "男" : "女";
        return "校验结果：有效身份证号码\n"
                + "所属地区：" + province + "\n"
                + "出生日期：" + new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(birth) + "\n"
                + "年龄：" + age + "岁\n"
                + "性别：" + sex;
    }

    private static String province(String code) {
        for (String[] p : PROVINCES) {
            if (p[0].equals(code)) {
                return p[1];
            }
        }
        return null;
    }

    private static Date birthDate(String digits) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects impossible dates such as 20230230 instead of rolling them
        // into March; a date later than now is also treated as invalid.
        format.setLenient(false);
        try {
            Date date = format.parse(digits);
            return date.after(new Date()) ? null : date;
        } catch (ParseException e) {
            return null;
        }
    }

    private static char checkCode(String number) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }
}
