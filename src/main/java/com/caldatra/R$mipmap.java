/*
 * Maps mipmap resource names to integer resource identifiers, each a static final int compile-time
 * constant. The class holds no state and no logic. It is final, and its private constructor blocks
 * instances, so callers only read the fields through the class name. Readers embed the numbers
 * when compiled, so any change here needs them recompiled. Its values all lie above those in
 * R$layout and below those in R$raw, so no mipmap id here equals an id in those tables.
 */
package com.caldatra;

public final class R$mipmap {

    /**
     * Private and empty, so code outside this class cannot construct it.
     */
    private R$mipmap() {
    }

    /**
     * Fields are declared in alphabetical order of name, and values rise with that order. Gaps
     * appear between some neighbours, such as 2131689476 to 2131689478 for berg_crystal to
     * black_hole, so the values are not one unbroken range.
     */
    public static final int add_btn_icon = 2131689472;
    public static final int add_voice_btn = 2131689473;
    public static final int area_caculate = 2131689474;
    public static final int baidu_news = 2131689475;
    public static final int berg_crystal = 2131689476;
    public static final int black_hole = 2131689478;
    public static final int bmi_calculate = 2131689482;
    public static final int bottom_shuimo = 2131689485;
    public static final int caculate_calu = 2131689490;
    public static final int calendar_image = 2131689491;
    public static final int calendar_image_bg = 2131689492;
    public static final int calendar_main_icon = 2131689493;
    public static final int calendar_setting_btn = 2131689494;
    public static final int calender_select_btn = 2131689495;
    public static final int camera_black = 2131689496;
    public static final int camera_silvery = 2131689497;
    public static final int change_voice_btn = 2131689498;
    public static final int change_volume_btn = 2131689499;
    public static final int chat_ai = 2131689500;
    public static final int check_releation = 2131689502;
    public static final int check_screen = 2131689503;
    public static final int chemistry = 2131689504;
    public static final int circle_trangle = 2131689505;
    public static final int cloud_cirecle_bg = 2131689508;
    public static final int color_query = 2131689510;
    public static final int common_preview = 2131689511;
    public static final int common_save_btn = 2131689512;
    public static final int compass_third = 2131689514;
    public static final int daoshuri = 2131689520;
    public static final int dashboard_angle = 2131689521;
    public static final int dashboard_angle_second = 2131689522;
    public static final int dashboard_mecard_battery = 2131689523;
    public static final int dashboard_mecard_qrcode = 2131689524;
    public static final int dashboard_ruler = 2131689525;
    public static final int dashboard_ruler2 = 2131689526;
    public static final int dashboard_torch = 2131689527;
    public static final int data_caculate = 2131689528;
    public static final int decimal_caculate = 2131689529;
    public static final int dianjita = 2131689530;
    public static final int dianzimuyu = 2131689531;
    public static final int doodle_draw = 2131689533;
    public static final int dribble = 2131689534;
    public static final int eat_what = 2131689535;
    public static final int ershisijieqi = 2131689537;
    public static final int every_day_read = 2131689538;
    public static final int exchange_blue_icon = 2131689539;
    public static final int exchange_rate = 2131689540;
    public static final int fadingjiejiari = 2131689542;
    public static final int feedback_icon = 2131689544;
    public static final int fire_flower = 2131689545;
    public static final int fuhaodaquan = 2131689546;
    public static final int game_btn = 2131689547;
    public static final int geguoshoudu = 2131689550;
    public static final int gif_maker_icon = 2131689551;
    public static final int gpu_camear_icon = 2131689553;
    public static final int green_bg = 2131689555;
    public static final int guichuzifushengcheng = 2131689558;
    public static final int han_pinyin = 2131689559;
    public static final int hanshuhuitu = 2131689560;
    public static final int help_book = 2131689562;
    public static final int house_calcaute = 2131689564;
    public static final int ic_camera = 2131689566;
    /**
     * ic_clear also exists in R$drawable, as 2131231577. The two constants share a name but hold
     * different ids, so importing the wrong class compiles but selects another resource.
     */
    public static final int ic_clear = 2131689567;
    public static final int ic_close = 2131689568;
    public static final int ic_compare = 2131689569;
    /**
     * Same name as ic_launcher in R$drawable, but 2131689570 here against 2131231592 there; each
     * names a separate resource.
     */
    public static final int ic_launcher = 2131689570;
    public static final int ic_launcher_appstore_icon = 2131689571;
    public static final int ic_launcher_splash_round = 2131689572;
    /**
     * ic_ok is 2131689574, leaving a gap after ic_launcher_splash_round at 2131689572.
     * ic_switch_camera and icloud_flag then follow at 2131689575 and 2131689576.
     */
    public static final int ic_ok = 2131689574;
    public static final int ic_switch_camera = 2131689575;
    public static final int icloud_flag = 2131689576;
    public static final int ink_item_bg_search = 2131689583;
    public static final int ink_search_btn = 2131689584;
    public static final int jiaotong = 2131689586;
    public static final int jiazigu = 2131689587;
    public static final int jiehunjinianri = 2131689588;
    public static final int length_caculate = 2131689592;
    public static final int lishichaodai = 2131689602;
    public static final int logoshengcheng = 2131689603;
    /**
     * From magic_blue_icon at 2131689606 through mirror_image at 2131689622, seventeen entries run
     * with no gap. That includes all eleven main_ entries, 2131689610 to 2131689620.
     */
    public static final int magic_blue_icon = 2131689606;
    public static final int magic_filter_icon = 2131689607;
    public static final int magic_fliter_camera = 2131689608;
    public static final int magic_green_icon = 2131689609;
    /**
     * R$drawable has a main_calcaulte_date valued 2131231641, a different number from the
     * 2131689610 here.
     */
    public static final int main_calcaulte_date = 2131689610;
    public static final int main_compass = 2131689611;
    public static final int main_compass2 = 2131689612;
    public static final int main_gravity = 2131689613;
    /**
     * R$drawable has its own main_led_screen, 2131231642, distinct from 2131689614 here.
     */
    public static final int main_led_screen = 2131689614;
    public static final int main_light = 2131689615;
    public static final int main_magn = 2131689616;
    public static final int main_orien = 2131689617;
    public static final int main_orien2 = 2131689618;
    public static final int main_tab = 2131689619;
    public static final int main_voice = 2131689620;
    public static final int metal_detection_image = 2131689621;
    public static final int mirror_image = 2131689622;
    public static final int new_paper = 2131689624;
    public static final int new_paper_pic = 2131689625;
    public static final int panda = 2131689628;
    public static final int permission_sdk = 2131689631;
    public static final int phone_call = 2131689634;
    public static final int photos_dim = 2131689635;
    public static final int photos_empty = 2131689636;
    public static final int photos_image_nine = 2131689637;
    public static final int photos_text = 2131689638;
    public static final int photos_water = 2131689639;
    public static final int picture_pixel = 2131689640;
    public static final int picture_sketch = 2131689641;
    public static final int ps_icon_bg = 2131689646;
    public static final int ps_tag_bg = 2131689647;
    public static final int qiche = 2131689648;
    public static final int query_book = 2131689649;
    /**
     * reduce_btn, reduce_btn_icon and reduce_voice_btn hold 2131689650 to 2131689652 in that
     * order.
     */
    public static final int reduce_btn = 2131689650;
    public static final int reduce_btn_icon = 2131689651;
    public static final int reduce_voice_btn = 2131689652;
    public static final int relatives_call = 2131689653;
    public static final int report_email = 2131689654;
    public static final int resource_bg = 2131689655;
    public static final int rotate_bg = 2131689658;
    public static final int rotate_bg_icon = 2131689659;
    public static final int rubbish = 2131689660;
    public static final int search_btn = 2131689662;
    public static final int secaimingan = 2131689663;
    public static final int setting_iv_icon = 2131689665;
    public static final int settings = 2131689666;
    public static final int share_tech_btn = 2131689667;
    /**
     * shilijiance1 and shilijiance2 are adjacent at 2131689669 and 2131689670.
     */
    public static final int shilijiance1 = 2131689669;
    public static final int shilijiance2 = 2131689670;
    public static final int sound_clean_image = 2131689675;
    public static final int speed_caculate = 2131689676;
    public static final int suijimi = 2131689678;
    public static final int temperature_caculate = 2131689681;
    public static final int time_caculate = 2131689682;
    public static final int top_shuimo = 2131689684;
    public static final int toutiao_news = 2131689685;
    public static final int transfan = 2131689686;
    public static final int video_to_voice = 2131689689;
    public static final int volume_caculate = 2131689691;
    public static final int wallpaper_all_photo = 2131689692;
    public static final int water_imitate = 2131689693;
    public static final int weather_icon = 2131689694;
    public static final int wechat = 2131689697;
    public static final int weibo_news = 2131689698;
    public static final int weight_caculate = 2131689699;
    public static final int wenbenchayi = 2131689700;
    public static final int white_and_black = 2131689701;
    public static final int wifi_check = 2131689703;
    public static final int word_figure = 2131689704;
    public static final int zip_picture_icon = 2131689705;
    public static final int zishutongji = 2131689706;
    /**
     * zoom_big_mirror holds the largest value in this class, 2131689707, which stays below the
     * smallest raw id, 2131820545.
     */
    public static final int zoom_big_mirror = 2131689707;
}
