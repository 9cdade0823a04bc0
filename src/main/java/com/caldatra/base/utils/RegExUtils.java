package com.caldatra.base.utils;

import java.util.regex.Pattern;

/** Checks of typed text against patterns. */
public class RegExUtils {
    private static final Pattern URL = Pattern.compile(
            "^(https?://)?([\\w-]+(\\.[\\w-]+)*|\\[[0-9a-fA-F:]+\\])(:\\d{1,5})?(/[^\\s]*)?$");
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A web address: optional http(s)://, host, optional port and path. */
    public static boolean isNetworkVerify(String url) {
        return url != null && URL.matcher(url.trim()).matches();
    }

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
