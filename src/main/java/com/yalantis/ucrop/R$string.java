/*
 * Holds integer constants that name string resources, so code can pass an ID to Android resource
 * lookups such as getString instead of literal text. The class has no behaviour and no shared
 * state. Each field is a compile-time constant, so any code that refers to one gets its value
 * copied in when compiled.
 */
package com.yalantis.ucrop;

public final class R$string
{

    /**
     * The private constructor stops instances being made, so only the static fields are used.
     */
    private R$string()
    {
    }

    /**
     * The values from here down to abc_toolbar_collapse_description rise by one per field in
     * declaration order, so each name in this run has its own distinct ID.
     */
    public static final int abc_action_bar_home_description = 0x7f12001c;
    public static final int abc_action_bar_up_description = 0x7f12001d;
    public static final int abc_action_menu_overflow_description = 0x7f12001e;
    public static final int abc_action_mode_done = 0x7f12001f;
    public static final int abc_activity_chooser_view_see_all = 0x7f120020;
    public static final int abc_activitychooserview_choose_application = 0x7f120021;
    public static final int abc_capital_off = 0x7f120022;
    public static final int abc_capital_on = 0x7f120023;
    public static final int abc_menu_alt_shortcut_label = 0x7f120024;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f120025;
    public static final int abc_menu_delete_shortcut_label = 0x7f120026;
    public static final int abc_menu_enter_shortcut_label = 0x7f120027;
    public static final int abc_menu_function_shortcut_label = 0x7f120028;
    public static final int abc_menu_meta_shortcut_label = 0x7f120029;
    public static final int abc_menu_shift_shortcut_label = 0x7f12002a;
    public static final int abc_menu_space_shortcut_label = 0x7f12002b;
    public static final int abc_menu_sym_shortcut_label = 0x7f12002c;
    public static final int abc_prepend_shortcut_label = 0x7f12002d;
    public static final int abc_search_hint = 0x7f12002e;
    public static final int abc_searchview_description_clear = 0x7f12002f;
    public static final int abc_searchview_description_query = 0x7f120030;
    public static final int abc_searchview_description_search = 0x7f120031;
    public static final int abc_searchview_description_submit = 0x7f120032;
    public static final int abc_searchview_description_voice = 0x7f120033;
    public static final int abc_shareactionprovider_share_with = 0x7f120034;
    public static final int abc_shareactionprovider_share_with_application = 0x7f120035;
    public static final int abc_toolbar_collapse_description = 0x7f120036;
    /**
     * These two values sit apart from the run above, so the IDs are not contiguous overall.
     * Callers should use the field names rather than work out an ID by adding an offset.
     */
    public static final int search_menu_title = 0x7f12028b;
    public static final int status_bar_notification_info_overflow = 0x7f1202a2;
    /**
     * The ucrop_ values form another consecutive run. Because the values are inlined when
     * compiled, editing a number here does not change callers that were already compiled.
     */
    public static final int ucrop_crop = 0x7f1202b8;
    public static final int ucrop_error_input_data_is_absent = 0x7f1202b9;
    public static final int ucrop_label_edit_photo = 0x7f1202ba;
    public static final int ucrop_label_original = 0x7f1202bb;
    public static final int ucrop_menu_crop = 0x7f1202bc;
    public static final int ucrop_mutate_exception_hint = 0x7f1202bd;
    public static final int ucrop_rotate = 0x7f1202be;
    public static final int ucrop_scale = 0x7f1202bf;
}
