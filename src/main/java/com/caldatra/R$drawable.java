/*
 * Maps each drawable resource name to an integer resource identifier held in a static final int,
 * so code can name a drawable instead of writing the raw number. The class holds no state and runs
 * no code. Being final, it cannot be subclassed, and its private constructor keeps other classes
 * from creating instances. Each initializer is a constant expression, so the compiler copies the
 * number into every class that reads the field. A changed value therefore takes effect only after
 * those readers are recompiled.
 */
package com.caldatra;

public final class R$drawable {

    /**
     * Private and empty, so no code outside this class can create an instance; every member is
     * static and is read through the class name.
     */
    private R$drawable() {
    }

    /**
     * Fields are declared in alphabetical order of name, and their values rise in the same order.
     * Many neighbours have gaps between them, for example 2131230810 to 2131230814 just below, so
     * the values do not form one contiguous range.
     */
    public static final int app_secret_1 = 2131230808;
    public static final int app_secret_2 = 2131230809;
    public static final int app_secret_3 = 2131230810;
    public static final int background_rectangle = 2131230814;
    public static final int ball = 2131230815;
    public static final int ball_l = 2131230816;
    public static final int base_record_pause = 2131230817;
    public static final int base_record_play = 2131230818;
    public static final int base_recording_close = 2131230819;
    public static final int base_recording_start = 2131230820;
    public static final int base_recording_stop = 2131230821;
    public static final int bg = 2131230827;
    public static final int bg_flashlight = 2131230836;
    /**
     * bmi_0 through bmi_3 hold the consecutive values 2131230842 to 2131230845, so in this table
     * bmi_0 + 2 equals bmi_2. Code that picks an entry by adding an index depends on that
     * adjacency and gets a different resource if the numbers are reassigned.
     */
    public static final int bmi_0 = 2131230842;
    public static final int bmi_1 = 2131230843;
    public static final int bmi_2 = 2131230844;
    public static final int bmi_3 = 2131230845;
    public static final int bottom_defult = 2131230846;
    public static final int bottom_earth = 2131230847;
    public static final int bottom_green = 2131230848;
    public static final int bottom_purple = 2131230849;
    public static final int bottom_red = 2131230850;
    public static final int bottom_white = 2131230851;
    public static final int btn_camera_shutter = 2131230853;
    public static final int button_off = 2131230867;
    public static final int button_on = 2131230868;
    public static final int button_take_pic_normal = 2131230869;
    public static final int button_take_pic_pressed = 2131230870;
    public static final int calc_button = 2131230871;
    public static final int calc_button_equal = 2131230872;
    public static final int calc_relative = 2131230873;
    public static final int checkbox_style = 2131230884;
    public static final int checked = 2131230885;
    public static final int chrome_image = 2131230886;
    public static final int circle_bg = 2131230887;
    public static final int circle_over = 2131230888;
    public static final int common_btn_camera1 = 2131230889;
    public static final int common_btn_camera2 = 2131230890;
    public static final int compass_background = 2131230891;
    public static final int corners_green_circle = 2131230951;
    public static final int corners_green_rectange = 2131230952;
    public static final int corners_light_blue_15_line = 2131230956;
    public static final int corners_light_blue_5_line = 2131230960;
    public static final int corners_light_blue_circle = 2131230962;
    public static final int corners_sensor_circle_green_bg = 2131230990;
    public static final int cross = 2131231005;
    public static final int dashboard_github = 2131231010;
    public static final int dashboard_html = 2131231011;
    public static final int dashboard_hyperlink = 2131231012;
    public static final int dashboard_morse_code = 2131231013;
    public static final int dashboard_morse_code2 = 2131231014;
    public static final int dashboard_qrcode = 2131231015;
    public static final int dashboard_tanscoding = 2131231016;
    public static final int dashboard_weather = 2131231017;
    public static final int dashu = 2131231018;
    public static final int exchange_iv2 = 2131231097;
    public static final int exchange_iv3 = 2131231098;
    public static final int exchange_iv4 = 2131231099;
    public static final int exchange_orange = 2131231100;
    public static final int flashlight_dialog_bg = 2131231180;
    public static final int gaoguai = 2131231185;
    public static final int getcolorpen = 2131231189;
    public static final int ic_back = 2131231195;
    public static final int ic_baseline_power_settings_new_24 = 2131231443;
    public static final int ic_baseline_wb_incandescent_24 = 2131231565;
    public static final int ic_camera_filter = 2131231576;
    /**
     * ic_clear is also declared in R$mipmap, as 2131689567. The two constants share a name but not
     * a value, so reading it through the other class yields a different id without any compile
     * error.
     */
    public static final int ic_clear = 2131231577;
    public static final int ic_collage_layout_filters_bar_close_normal = 2131231579;
    public static final int ic_collage_layout_filters_bar_close_pressed = 2131231580;
    public static final int ic_copy = 2131231581;
    public static final int ic_done = 2131231583;
    public static final int ic_heart = 2131231588;
    public static final int ic_hearts = 2131231589;
    public static final int ic_home = 2131231590;
    /**
     * R$mipmap declares ic_launcher too, with 2131689570 instead of the 2131231592 here. The class
     * the constant is read through decides which resource the id selects.
     */
    public static final int ic_launcher = 2131231592;
    public static final int ic_needle = 2131231602;
    public static final int ic_twotone_content_copy_24 = 2131231605;
    public static final int ic_twotone_date_range_24 = 2131231606;
    public static final int ic_twotone_lock_24 = 2131231607;
    public static final int ic_twotone_save_24 = 2131231608;
    public static final int ic_twotone_text_fields_24 = 2131231609;
    public static final int ic_twotone_touch_app_24 = 2131231610;
    public static final int icon_camera = 2131231612;
    public static final int icon_video = 2131231613;
    public static final int id_card_check = 2131231614;
    public static final int image_pager = 2131231615;
    public static final int image_photo = 2131231616;
    public static final int image_secondfloor = 2131231617;
    public static final int ip_location = 2131231618;
    public static final int jingsong = 2131231619;
    public static final int kongling = 2131231620;
    /**
     * light_0 to light_4 run consecutively from 2131231622 to 2131231626, and light_off follows at
     * 2131231627, one past light_4.
     */
    public static final int light_0 = 2131231622;
    public static final int light_1 = 2131231623;
    public static final int light_2 = 2131231624;
    public static final int light_3 = 2131231625;
    public static final int light_4 = 2131231626;
    public static final int light_off = 2131231627;
    public static final int luoli = 2131231629;
    public static final int magn_bar = 2131231638;
    public static final int magn_bar_background = 2131231639;
    public static final int main_bottom_bg = 2131231640;
    /**
     * main_calcaulte_date and main_led_screen share their names with R$mipmap entries valued
     * 2131689610 and 2131689614. Each same-named pair therefore holds two distinct numbers.
     */
    public static final int main_calcaulte_date = 2131231641;
    public static final int main_led_screen = 2131231642;
    public static final int main_show_time = 2131231643;
    /**
     * man_0 and man_1 are adjacent at 2131231644 and 2131231645, as are woman_0 and woman_1 at
     * 2131231856 and 2131231857.
     */
    public static final int man_0 = 2131231644;
    public static final int man_1 = 2131231645;
    public static final int match_first_use_tip = 2131231646;
    public static final int mix = 2131231657;
    public static final int navigationbar_btn_back = 2131231669;
    public static final int night = 2131231670;
    public static final int noise_disc = 2131231673;
    public static final int noise_index = 2131231674;
    public static final int notification = 2131231675;
    public static final int office_notice = 2131231688;
    public static final int phone_number = 2131231690;
    /**
     * photos_image1 to photos_image3 are consecutive, 2131231691 to 2131231693, and phone_number
     * sits one below them at 2131231690.
     */
    public static final int photos_image1 = 2131231691;
    public static final int photos_image2 = 2131231692;
    public static final int photos_image3 = 2131231693;
    public static final int preview_battery = 2131231707;
    public static final int preview_battery_v = 2131231708;
    public static final int progress_bar_states = 2131231709;
    public static final int radiobutton_selected = 2131231773;
    public static final int radiobutton_selector = 2131231774;
    public static final int radiobutton_unselected = 2131231775;
    public static final int rebort = 2131231779;
    public static final int record = 2131231780;
    public static final int record_camera_switch_normal = 2131231781;
    public static final int record_camera_switch_press = 2131231782;
    public static final int red_circle_bg = 2131231784;
    public static final int refresh_bg = 2131231785;
    public static final int round_image = 2131231787;
    public static final int selector_rewardcamera = 2131231789;
    public static final int set_effect_btn = 2131231791;
    public static final int shape_button = 2131231792;
    public static final int splash_bg = 2131231800;
    public static final int start = 2131231801;
    public static final int time_level_green = 2131231809;
    /**
     * toolbox_bg_plumb1, toolbox_bg_plumb2, toolbox_bg_protractor1 and toolbox_bg_protractor2 hold
     * 2131231811 to 2131231814 in that order.
     */
    public static final int toolbox_bg_plumb1 = 2131231811;
    public static final int toolbox_bg_plumb2 = 2131231812;
    public static final int toolbox_bg_protractor1 = 2131231813;
    public static final int toolbox_bg_protractor2 = 2131231814;
    /**
     * The eight toolbox_btn_calculator constants occupy 2131231815 through 2131231822 with no gap,
     * ordered alphabetically by suffix.
     */
    public static final int toolbox_btn_calculator = 2131231815;
    public static final int toolbox_btn_calculator_c = 2131231816;
    public static final int toolbox_btn_calculator_equal = 2131231817;
    public static final int toolbox_btn_calculator_except = 2131231818;
    public static final int toolbox_btn_calculator_less = 2131231819;
    public static final int toolbox_btn_calculator_multiply = 2131231820;
    public static final int toolbox_btn_calculator_plus = 2131231821;
    public static final int toolbox_btn_calculator_retreat = 2131231822;
    public static final int toolbox_icon_plumb = 2131231823;
    public static final int translate_bg = 2131231827;
    public static final int unchecked = 2131231847;
    /**
     * R$raw also declares update_notice, with 2131820556. That constant is a different number from
     * the 2131231850 here even though the names match.
     */
    public static final int update_notice = 2131231850;
    public static final int wallpaper_background = 2131231853;
    public static final int wallpaper_photo = 2131231854;
    public static final int woman_0 = 2131231856;
    /**
     * woman_1 holds the largest value in this class, 2131231857. That is below the smallest value
     * in R$id, 2131361914, so no drawable id declared here equals a view id declared there.
     */
    public static final int woman_1 = 2131231857;
}
