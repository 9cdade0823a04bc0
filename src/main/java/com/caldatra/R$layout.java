/*
 * Maps layout resource names to integer identifiers as compile-time constants that reading classes
 * copy in at compile time. The class is final, and its private constructor keeps it from being
 * instantiated, so the fields are only ever read statically.
 */
package com.caldatra;

public final class R$layout {

    /**
     * Private and empty; no instance of this class is ever needed.
     */
    private R$layout() {
    }

    public static final int activity_main = 2131558489;
    public static final int activity_splash = 2131558531;
    public static final int fragment_eight_fragment = 2131558679;
    public static final int fragment_fifth_index = 2131558680;
    public static final int fragment_fourth_index = 2131558681;
    public static final int fragment_index_daily = 2131558683;
    public static final int fragment_index_layout = 2131558684;
    public static final int fragment_index_mine = 2131558685;
    public static final int fragment_main_layout = 2131558686;
    public static final int fragment_mine_layout = 2131558687;
    public static final int fragment_nine_fragment = 2131558688;
    public static final int fragment_search_layout = 2131558690;
    public static final int fragment_second_layout = 2131558691;
    public static final int fragment_seven_fragment = 2131558693;
    public static final int fragment_six_fragment = 2131558694;
    public static final int fragment_ten_fragment = 2131558695;
    public static final int fragment_third_layout = 2131558696;
    public static final int list_view_web_store_item = 2131558733;
    public static final int mine_empty_view = 2131558754;
}
