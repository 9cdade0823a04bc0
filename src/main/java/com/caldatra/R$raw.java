/*
 * Maps eleven raw resource names to integer identifiers held as compile-time constants; the
 * private constructor prevents instances. update_notice here, 2131820556, differs from the
 * drawable of that name.
 */
package com.caldatra;

public final class R$raw {

    private R$raw() {
    }

    public static final int feed_back_common = 2131820545;
    public static final int feed_back_default = 2131820546;
    public static final int help_book_common = 2131820547;
    public static final int help_book_default = 2131820548;
    public static final int offical_notice = 2131820549;
    public static final int privacy_agreement = 2131820550;
    public static final int share_skills_common = 2131820552;
    public static final int share_skills_default = 2131820553;
    public static final int sound_clean = 2131820554;
    public static final int update_notice = 2131820556;
    public static final int user_agreement = 2131820557;
}
