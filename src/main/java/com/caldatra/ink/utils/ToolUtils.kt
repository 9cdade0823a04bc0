/*
 * Fills the shared lists held by the SensorUtils singleton with SensorEntity rows for every tool
 * screen, and fills that singleton's bitmapHash with an icon resource id for those rows. The
 * single method setList fetches each list from SensorUtils.getInstance(), appends its rows in a
 * fixed order, then puts the matching icons. Rows of the numbered lists are keyed in bitmapHash by
 * their route string, while rows of the wiki and other lists are keyed by their title. Nothing is
 * cleared first, so every call appends another copy of each row, and the last list is built from
 * SensorUtils' gameArrayList, which must already hold its games when setList runs.
 */
package com.caldatra.ink.utils

import com.caldatra.base.adapter.GameListViewAdapter
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.ink.R

/**
 * Holds no fields or instance members of its own; the companion object only writes into
 * SensorUtils, so no ToolUtils instance is needed to use it.
 */
class ToolUtils {
    /**
     * The companion object lets callers run setList on the class itself, as ToolUtils.setList()
     * from Kotlin.
     */
    companion object{
        @JvmStatic
        fun setList(){
            // Fetched once and reused for every put below. Its values are R resource ids, which
            // are plain ints, not decoded bitmaps. Its keys are route strings such as
            // /spirit/CompassActivity for the numbered lists and display titles for the wiki and
            // other lists. A lookup only finds an icon when its key matches character for
            // character, including case and spelling.
            val bitMap=SensorUtils.getInstance().bitmapHash
            //传感器工具列表
            val arrayList1= SensorUtils.getInstance().arrayList1
            //指南针
            arrayList1.add(
                SensorEntity(
                    1,
                    R.mipmap.main_compass,
                    "指南针(黑)",
                    "/spirit/CompassActivity",
                    1,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            //光线传感器
            arrayList1.add(
                SensorEntity(
                    2,
                    R.mipmap.main_light,
                    "光线传感器",
                    "/spirit/LightActivity",
                    1,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            //分贝仪
            arrayList1.add(
                SensorEntity(
                    3,
                    R.mipmap.main_voice,
                    "分贝仪",
                    "/spirit/SoundActivity",
                    1,
                    1,
                    "4",
                    0, 0, ""
                )
            )
            //重力传感器
            arrayList1.add(
                SensorEntity(
                    4,
                    R.mipmap.main_gravity,
                    "重力传感器",
                    "/spirit/GravityBallActitity",
                    1,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            //磁场传感器
            arrayList1.add(
                SensorEntity(
                    5,
                    R.mipmap.main_magn,
                    "磁力传感器",
                    "/spirit/MagneticActivity",
                    1,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            //水平仪
            arrayList1.add(
                SensorEntity(
                    6,
                    R.mipmap.main_orien,
                    "方向传感器",
                    "/spirit/LevelActivity",
                    1,
                    1,
                    "0",
                    0, 0, ""
                )
            )

            //指南针2
            arrayList1.add(
                SensorEntity(
                    7,
                    R.mipmap.main_compass2,
                    "指南针(白)",
                    "/spirit/CompassSecondActivity",
                    1,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            //水平仪2
            arrayList1.add(
                SensorEntity(
                    8,
                    R.mipmap.main_orien2,
                    "水平仪",
                    "/spirit/LevelSecondActivity",
                    1,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            //金属探测器
            arrayList1.add(
                SensorEntity(
                    9,
                    R.mipmap.metal_detection_image,
                    "金属探测器",
                    "/spirit/MetalDetectionActivity",
                    1,
                    1,
                    "0",
                    0, 0, ""
                )
            )

            // Every row is a SensorEntity built from ten positional arguments: an int, an R
            // resource id, a display title, a route string, two ints, a short string, two more
            // ints and a final string. This screen-check row carries 14 yet sits between 9 and 10,
            // so list order follows the add calls, not the first argument. From here to the end of
            // arrayList1 the fifth argument is 0, where the nine rows above pass 1.
            arrayList1.add(
                SensorEntity(
                    14,
                    R.mipmap.check_screen,
                    "屏幕检测",
                    "/spirit/ScreenActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )

            //电池
            arrayList1.add(
                SensorEntity(
                    10,
                    R.mipmap.dashboard_mecard_battery,
                    "电池",
                    "/spirit/BatteryActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            //铅锤
            arrayList1.add(
                SensorEntity(
                    11,
                    R.mipmap.circle_trangle,
                    "铅锤",
                    "/spirit/PlumbActivity",
                    0,
                    1,
                    "3",
                    0, 0, ""
                )
            )
            //量角器
            arrayList1.add(
                SensorEntity(
                    12,
                    R.mipmap.dashboard_angle,
                    "量角器",
                    "/spirit/ProtractorActivity",
                    0,
                    1,
                    "3",
                    0, 0, ""
                )
            )
            //量角器2
            arrayList1.add(
                SensorEntity(
                    13,
                    R.mipmap.dashboard_angle_second,
                    "量角器",
                    "/spirit/ProtractorSecondActivity",
                    0,
                    1,
                    "3",
                    0, 0, ""
                )
            )
            //镜子
            arrayList1.add(
                SensorEntity(
                    15,
                    R.mipmap.mirror_image,
                    "镜子",
                    "/spirit/MirrorActivity",
                    0,
                    1,
                    "3",
                    0, 0, ""
                )
            )
            //放大镜
            arrayList1.add(
                SensorEntity(
                    16,
                    R.mipmap.zoom_big_mirror,
                    "放大镜",
                    "/spirit/ZoomActivity",
                    0,
                    1,
                    "3",
                    0, 0, ""
                )
            )
            //声波除尘
            arrayList1.add(
                SensorEntity(
                    17,
                    R.mipmap.sound_clean_image,
                    "声波除尘",
                    "/spirit/SoundCleanActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            // Icons for arrayList1, one put per route added above: 17 rows, 17 distinct keys, so
            // the order of these puts makes no difference to the result. Each value is the same
            // resource id that the row passes as its second argument, so the route alone is enough
            // to get that id back.
            bitMap["/spirit/SoundCleanActivity"] = (R.mipmap.sound_clean_image)
            // The first compass row's route; the second compass screen has its own key,
            // CompassSecondActivity, further down this group.
            bitMap["/spirit/CompassActivity"] = R.mipmap.main_compass
            bitMap["/spirit/PlumbActivity"] = R.mipmap.circle_trangle
            bitMap["/spirit/MirrorActivity"] = R.mipmap.mirror_image
            bitMap["/spirit/ZoomActivity"] = (R.mipmap.zoom_big_mirror)
            bitMap["/spirit/ProtractorActivity"] = (R.mipmap.dashboard_angle)
            bitMap["/spirit/ProtractorSecondActivity"] = (R.mipmap.dashboard_angle_second)
            // The light-sensor route gets the same main_light id its row uses.
            bitMap["/spirit/LightActivity"] = (R.mipmap.main_light)
            bitMap["/spirit/SoundActivity"] = R.mipmap.main_voice
            // This key copies the gravity row's route string exactly as it is spelled there;
            // editing the spelling on only one side would make a lookup by that route miss.
            bitMap["/spirit/GravityBallActitity"] = R.mipmap.main_gravity
            bitMap["/spirit/MagneticActivity"] = (R.mipmap.main_magn)
            bitMap["/spirit/LevelActivity"] = R.mipmap.main_orien
            bitMap["/spirit/CompassSecondActivity"] = R.mipmap.main_compass2
            // The second level screen's key, separate from LevelActivity, so the two level rows
            // keep separate icons.
            bitMap["/spirit/LevelSecondActivity"] = (R.mipmap.main_orien2)
            bitMap["/spirit/MetalDetectionActivity"] = (R.mipmap.metal_detection_image)
            // Battery route; its row is one of those with 0 in the fifth place.
            bitMap["/spirit/BatteryActivity"] = (R.mipmap.dashboard_mecard_battery)

            // The screen-check key, like the others, must stay identical to the fourth argument of
            // the row added just before the battery row.
            bitMap["/spirit/ScreenActivity"] = (R.mipmap.check_screen)
            // Second list, filled in the order written; its first two rows carry 2 and then 1, so
            // the first argument is not a sort key here either. Every row in this list passes 0 in
            // the fifth place and 1 in the sixth.
            val arrayLis2 = SensorUtils.getInstance().arrayList2
            // Flashlight row; the put for its route below uses the same dashboard_torch id.
            arrayLis2.add(
                SensorEntity(
                    2,
                    R.mipmap.dashboard_torch,
                    "手电筒",
                    "/spirit/FlashLightActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            // First ruler row; its route RulerActivity and the next row's RulerSecondActivity are
            // distinct keys with distinct icons.
            arrayLis2.add(
                SensorEntity(
                    1,
                    R.mipmap.dashboard_ruler,
                    "直尺",
                    "/spirit/RulerActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            // The numbers in this list skip 3 and 5; nothing in this method depends on them being
            // contiguous.
            arrayLis2.add(
                SensorEntity(
                    4,
                    R.mipmap.dashboard_ruler2,
                    "直尺测量",
                    "/spirit/RulerSecondActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )

            // This row and several below take their icon from R.drawable instead of R.mipmap; both
            // are int ids, so the entity and the icon table store them the same way.
            arrayLis2.add(
                SensorEntity(
                    6,
                    R.drawable.main_led_screen,
                    "LED字幕",
                    "/spirit/LedScreenActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )

            // Two QR rows follow, numbered 7 and 8, each with its own route and icon.
            arrayLis2.add(
                SensorEntity(
                    7,
                    R.mipmap.dashboard_mecard_qrcode,
                    "二维码(logo)",
                    "/spirit/QRCodeActivityWithLogo",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )

            // The routes QRCodeActivityWithLogo and QrCodeActivity differ in case and suffix, so
            // they are separate keys in the icon table.
            arrayLis2.add(
                SensorEntity(
                    8,
                    R.drawable.dashboard_qrcode,
                    "二维码",
                    "/spirit/QrCodeActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )

            // Clock row; its icon id comes from R.drawable, matching the put for ClockActivity
            // below.
            arrayLis2.add(
                SensorEntity(
                    9,
                    R.drawable.main_show_time,
                    "时间屏保",
                    "/spirit/ClockActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )

            // The weather row is the first in this list with "1" as the seventh argument and 1 as
            // the eighth; the IP, news, hot-list and RubbishActivity rows below repeat that pair.
            arrayLis2.add(
                SensorEntity(
                    13,
                    R.drawable.dashboard_weather,
                    "高德天气",
                    "/spirit/WeatherActivity",
                    0,
                    1,
                    "1",
                    1, 0, ""
                )
            )

            // Back to "0" and 0 in the seventh and eighth places, like the rows before the weather
            // row.
            arrayLis2.add(
                SensorEntity(
                    15,
                    R.drawable.id_card_check,
                    "身份证查询",
                    "/spirit/IdCardCheckActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )

            // IP lookup row, with the same "1" and 1 pair as the weather row.
            arrayLis2.add(
                SensorEntity(
                    17,
                    R.drawable.ip_location,
                    "IP查询位置",
                    "/spirit/IpSiteActivity",
                    0,
                    1,
                    "1",
                    1, 0, ""
                )
            )

            // Calendar row with "0" and 0 in the seventh and eighth places.
            arrayLis2.add(
                SensorEntity(
                    18,
                    R.mipmap.calendar_main_icon,
                    "万年历",
                    "/spirit/CalendarActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            // The same ten arguments as the other rows, only spread over more lines; position, not
            // layout, decides which argument is which.
            arrayLis2.add(
                SensorEntity(
                    19,
                    R.mipmap.new_paper,
                    "每日早报",
                    "/spirit/DayNewsActivity",
                    0,
                    1,
                    "1",
                    1,
                    0,
                    ""
                )
            )
            // Picture-news row, numbered 20; that number comes up again further down this list.
            arrayLis2.add(
                SensorEntity(
                    20,
                    R.mipmap.new_paper_pic,
                    "每日图报",
                    "/spirit/DayNewsPicActivity",
                    0,
                    1,
                    "1",
                    1, 0, ""
                )
            )

            // Numbered 21, a value the volume row at the end of this list also uses.
            arrayLis2.add(
                SensorEntity(
                    21,
                    R.mipmap.baidu_news,
                    "百度热搜",
                    "/spirit/BaiduHotWebViewActivity",
                    0,
                    1,
                    "1",
                    1, 0, ""
                )
            )

            // The three hot-list rows sit next to each other and share the "1" and 1 pair.
            arrayLis2.add(
                SensorEntity(
                    22,
                    R.mipmap.weibo_news,
                    "微博热搜",
                    "/spirit/WeiboHotWebViewActivity",
                    0,
                    1,
                    "1",
                    1, 0, ""
                )
            )

            // Last of the three hot-list rows, numbered 23.
            arrayLis2.add(
                SensorEntity(
                    23,
                    R.mipmap.toutiao_news,
                    "头条热榜",
                    "/spirit/ToutiaoHotWebViewActivity",
                    0,
                    1,
                    "1",
                    1, 0, ""
                )
            )

            // The number 20 is already used by the DayNewsPicActivity row above, and 21 on the
            // next row repeats the BaiduHotWebViewActivity row's number, so within this list only
            // the route or the title tells these rows apart.
            arrayLis2.add(
                SensorEntity(
                    20,
                    R.mipmap.rubbish,
                    "垃圾分类查询",
                    "/spirit/RubbishActivity",
                    0,
                    1,
                    "1",
                    1, 0, ""
                )
            )

            // Unlike the other rows in this list with "1" in the seventh place, this one passes 0
            // as the eighth.
            arrayLis2.add(
                SensorEntity(
                    21,
                    R.mipmap.change_volume_btn,
                    "车载音量调节",
                    "/spirit/ChangeVoiceActivity",
                    0,
                    1,
                    "1",
                    0, 0, ""
                )
            )

            // Puts for the arrayLis2 routes, starting with the three hot-list pages; as with
            // arrayList1, each value repeats the second argument of the row with that route.
            bitMap["/spirit/BaiduHotWebViewActivity"] = R.mipmap.baidu_news
            bitMap["/spirit/WeiboHotWebViewActivity"] = R.mipmap.weibo_news
            bitMap["/spirit/ToutiaoHotWebViewActivity"] = R.mipmap.toutiao_news
            bitMap["/spirit/DayNewsActivity"] = R.mipmap.new_paper
            bitMap["/spirit/DayNewsPicActivity"] = R.mipmap.new_paper_pic

            bitMap["/spirit/RubbishActivity"] = (R.mipmap.rubbish)
            bitMap["/spirit/PandaWebViewActivity"] = R.mipmap.panda
            bitMap["/spirit/RandomArticleActivity"] = R.mipmap.every_day_read
            bitMap["/spirit/FlashLightActivity"] = R.mipmap.dashboard_torch
            bitMap["/spirit/RulerActivity"] = R.mipmap.dashboard_ruler
            bitMap["/spirit/RulerSecondActivity"] = R.mipmap.dashboard_ruler2
            bitMap["/spirit/LedScreenActivity"] = R.drawable.main_led_screen
            // The value wraps onto the next line, but the put is still a single statement.
            bitMap["/spirit/QRCodeActivityWithLogo"] =
                R.mipmap.dashboard_mecard_qrcode
            bitMap["/spirit/QrCodeActivity"] =
                R.drawable.dashboard_qrcode

            bitMap["/spirit/ClockActivity"] =
                R.drawable.main_show_time
            bitMap["/spirit/WeatherActivity"] =
                R.drawable.dashboard_weather

            // The id-card route's key, matching the row numbered 15 above.
            bitMap["/spirit/IdCardCheckActivity"] = R.drawable.id_card_check
            bitMap["/spirit/PhoneAttributionActivity"] = R.drawable.phone_number
            bitMap["/spirit/IpSiteActivity"] = R.drawable.ip_location
            bitMap["/spirit/CalendarActivity"] = (R.mipmap.calendar_main_icon)
            // The row for CaculateRatesActivity is only added to arrayList4 later; the map and the
            // lists are separate objects, so putting an icon before its row exists changes
            // nothing.
            bitMap["/spirit/CaculateRatesActivity"] = R.mipmap.house_calcaute

            // Third list. Its first four rows pass the comma-joined string "1,2" as the seventh
            // argument together with 1 as the eighth; every later row passes "2" with 0.
            val arrayList3 = SensorUtils.getInstance().arrayList3
            // Wallpaper row, numbered 1; the third row of this list carries 1 as well.
            arrayList3.add(
                SensorEntity(
                    1,
                    R.drawable.wallpaper_photo,
                    "壁纸大全",
                    "/spirit/LightWallpaperActivity",
                    0,
                    1,
                    "1,2",
                    1, 0, ""
                )
            )
            // Avatar row, numbered 2, with the same "1,2" and 1 pair.
            arrayList3.add(
                SensorEntity(
                    2,
                    R.drawable.image_photo,
                    "头像大全",
                    "/spirit/AvatarActivity",
                    0,
                    1,
                    "1,2",
                    1, 0, ""
                )
            )
            // Number 1 again, already used by the wallpaper row at the head of this list; the
            // title and route still differ.
            arrayList3.add(
                SensorEntity(
                    1,
                    R.mipmap.wallpaper_all_photo,
                    "美图大全",
                    "/spirit/PictureActivity",
                    0,
                    1,
                    "1,2",
                    1, 0, ""
                )
            )

            // This row and the GIF row after it both pass 34, out of step with the small numbers
            // around them.
            arrayList3.add(
                SensorEntity(
                    34,
                    R.mipmap.dribble,
                    "热门壁纸",
                    "/spirit/WallpaperVerticalActivity",
                    0,
                    1,
                    "1,2",
                    1, 0, ""
                )
            )

            // First row of arrayList3 with "2" alone in the seventh place; each row after it in
            // this list uses the same string with 0 as the eighth.
            arrayList3.add(
                SensorEntity(
                    34,
                    R.mipmap.gif_maker_icon,
                    "Gif分解",
                    "/spirit/GifActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )

            // From here the numbers run 4 to 15 in add order.
            arrayList3.add(
                SensorEntity(
                    4,
                    R.mipmap.photos_water,
                    "图片水印",
                    "/spirit/PictureWaterActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )
            // Color-picking row; its icon comes from R.drawable, unlike most rows in this list.
            arrayList3.add(
                SensorEntity(
                    5,
                    R.drawable.getcolorpen,
                    "图片取色",
                    "/spirit/PictureColorActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )
            // Nine-grid row, numbered 6.
            arrayList3.add(
                SensorEntity(
                    6,
                    R.mipmap.photos_image_nine,
                    "九宫格切图",
                    "/spirit/PictureNineActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )
            arrayList3.add(
                SensorEntity(
                    7,
                    R.mipmap.green_bg,
                    "纯色图制作",
                    "/spirit/ColorPictureActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )
            arrayList3.add(
                SensorEntity(
                    8,
                    R.mipmap.picture_pixel,
                    "图片像素化",
                    "/spirit/PicturePixelActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )
            // Compression row, numbered 9.
            arrayList3.add(
                SensorEntity(
                    9,
                    R.mipmap.zip_picture_icon,
                    "图片压缩",
                    "/spirit/PictureCompressActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )
            // Grayscale row, numbered 10.
            arrayList3.add(
                SensorEntity(
                    10,
                    R.mipmap.white_and_black,
                    "图片转黑白",
                    "/spirit/PictureGreyActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )
            arrayList3.add(
                SensorEntity(
                    11,
                    R.mipmap.photos_dim,
                    "毛玻璃图生成",
                    "/spirit/PictureBlurActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )
            arrayList3.add(
                SensorEntity(
                    12,
                    R.mipmap.picture_sketch,
                    "图片转素描",
                    "/spirit/PictureSketchActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )
            // Text-image row, numbered 13.
            arrayList3.add(
                SensorEntity(
                    13,
                    R.mipmap.photos_text,
                    "图片文字化",
                    "/spirit/PictureTextActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )
            // Hidden-image row, numbered 14.
            arrayList3.add(
                SensorEntity(
                    14,
                    R.mipmap.photos_empty,
                    "隐藏图制作",
                    "/spirit/PictureHideActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )

            // LowPoly row, numbered 15, the last of the contiguous run.
            arrayList3.add(
                SensorEntity(
                    15,
                    R.mipmap.berg_crystal,
                    "LowPoly图片",
                    "/spirit/PictureLowPolyActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )
            // The last row of arrayList3 jumps to 22 after 15; 16 to 21 are not used in this list.
            arrayList3.add(
                SensorEntity(
                    22,
                    R.mipmap.video_to_voice,
                    "视频提取音频",
                    "/spirit/ExtractAudioActivity",
                    0,
                    1,
                    "2",
                    0, 0, ""
                )
            )
            // Icons for the 18 routes of arrayList3, one put each, with values equal to each row's
            // own second argument.
            bitMap["/spirit/PictureActivity"] =
                (R.mipmap.wallpaper_all_photo)
            bitMap["/spirit/LightWallpaperActivity"] =
                R.drawable.wallpaper_photo
            bitMap["/spirit/AvatarActivity"] =
                R.drawable.image_photo
            bitMap["/spirit/WallpaperVerticalActivity"] =
                R.mipmap.dribble
            bitMap["/spirit/GifActivity"] =
                R.mipmap.gif_maker_icon
            // The image-tool puts follow the same order as their add calls above.
            bitMap["/spirit/PictureWaterActivity"] = R.mipmap.photos_water
            bitMap["/spirit/PictureColorActivity"] = R.drawable.getcolorpen
            bitMap["/spirit/PictureNineActivity"] = R.mipmap.photos_image_nine
            bitMap["/spirit/ColorPictureActivity"] = R.mipmap.green_bg
            bitMap["/spirit/PicturePixelActivity"] = R.mipmap.picture_pixel
            // Compression route's key, value zip_picture_icon as in its row.
            bitMap["/spirit/PictureCompressActivity"] = R.mipmap.zip_picture_icon
            bitMap["/spirit/PictureGreyActivity"] = R.mipmap.white_and_black
            bitMap["/spirit/PictureBlurActivity"] = R.mipmap.photos_dim
            bitMap["/spirit/PictureSketchActivity"] = R.mipmap.picture_sketch
            bitMap["/spirit/PictureTextActivity"] = R.mipmap.photos_text
            bitMap["/spirit/PictureHideActivity"] = R.mipmap.photos_empty

            // LowPoly and audio-extraction keys close the arrayList3 group.
            bitMap["/spirit/PictureLowPolyActivity"] = R.mipmap.berg_crystal
            bitMap["/spirit/ExtractAudioActivity"] = R.mipmap.video_to_voice

            // Fourth list. Most of its rows are added first, then the icon puts run, then four
            // more rows are added; all of them end up in arrayList4 in that add order.
            val arrayList4 = SensorUtils.getInstance().arrayList4
            arrayList4.add(
                SensorEntity(
                    1,
                    R.drawable.dashboard_tanscoding,
                    "编码/解码",
                    "/spirit/TranscodingActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            // Two Morse rows: MorseCodeActivity and MorseCodeActivity2 are distinct routes with
            // distinct icon keys.
            arrayList4.add(
                SensorEntity(
                    2,
                    R.drawable.dashboard_morse_code,
                    "摩斯码",
                    "/spirit/MorseCodeActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            arrayList4.add(
                SensorEntity(
                    3,
                    R.drawable.dashboard_morse_code2,
                    "摩斯电码",
                    "/spirit/MorseCodeActivity2",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            // Base64 row, numbered 5; 4 is not used in this list.
            arrayList4.add(
                SensorEntity(
                    5,
                    R.drawable.app_secret_2,
                    "Base64加密码",
                    "/spirit/Base64Activity",
                    0,
                    1,
                    "0",
                    0,
                    0,
                    ""
                )
            )
            // RC4 row, numbered 6, with its own icon key below.
            arrayList4.add(
                SensorEntity(
                    6,
                    R.drawable.app_secret_3,
                    "Rc4加解密",
                    "/spirit/RC4Activity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            // This row and the next both route to /spirit/ConversionActivity with different icons,
            // exchange_orange and exchange_blue_icon. The icon table holds one value per key, and
            // the put below stores exchange_blue_icon, so a lookup by this route returns the
            // second row's icon for both rows.
            arrayList4.add(
                SensorEntity(
                    7,
                    R.drawable.exchange_orange,
                    "进制转换",
                    "/spirit/ConversionActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            arrayList4.add(
                SensorEntity(
                    8,
                    R.mipmap.exchange_blue_icon,
                    "进制转换2",
                    "/spirit/ConversionActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            // UTF-8 row, numbered 9.
            arrayList4.add(
                SensorEntity(
                    9,
                    R.drawable.exchange_iv3,
                    "UTF-8转码",
                    "/spirit/Utf8Activity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )

            // The Github, HTML and web-source rows pass "1" and 1 in the seventh and eighth
            // places; every other row of arrayList4 passes "0" and 0.
            arrayList4.add(
                SensorEntity(
                    14,
                    R.drawable.dashboard_github,
                    "Github地址解析",
                    "/spirit/GithubAddressMainActivity",
                    0,
                    1,
                    "1",
                    1,
                    0,
                    ""
                )
            )

            // HTML source row, numbered 15.
            arrayList4.add(
                SensorEntity(
                    15,
                    R.drawable.dashboard_html,
                    "网页源码获取",
                    "/spirit/HtmlGetMainActivity",
                    0,
                    1,
                    "1",
                    1,
                    0,
                    ""
                )
            )

            // Web-source row, numbered 16; it is the last row added before the icon puts.
            arrayList4.add(
                SensorEntity(
                    16,
                    R.mipmap.resource_bg,
                    "网页获源",
                    "/spirit/WebCodeActivity",
                    0,
                    1,
                    "1",
                    1,
                    0,
                    ""
                )
            )

            // Icons for arrayList4 routes, placed between its two batches of add calls.
            bitMap["/spirit/TranscodingActivity"] =
                R.drawable.dashboard_tanscoding
            // The two Morse keys take the two dashboard_morse_code ids, one each.
            bitMap["/spirit/MorseCodeActivity"] = R.drawable.dashboard_morse_code
            bitMap["/spirit/MorseCodeActivity2"] = R.drawable.dashboard_morse_code2
            bitMap["/spirit/Base64Activity"] = R.drawable.app_secret_2
            bitMap["/spirit/RC4Activity"] = R.drawable.app_secret_3
            bitMap["/spirit/RadixChangeActivity"] = R.drawable.exchange_orange
            // The only put for /spirit/ConversionActivity in this method; its value serves both
            // conversion rows above and the arrayList5 row that uses the same route, even though
            // that row passes decimal_caculate as its own second argument.
            bitMap["/spirit/ConversionActivity"] = R.mipmap.exchange_blue_icon
            bitMap["/spirit/Utf8Activity"] = (R.drawable.exchange_iv3)

            // Keys for the three rows with "1" and 1 in the seventh and eighth places.
            bitMap["/spirit/GithubAddressMainActivity"] = (R.drawable.dashboard_github)
            bitMap["/spirit/HtmlGetMainActivity"] = (R.drawable.dashboard_html)
            bitMap["/spirit/WebCodeActivity"] = (R.mipmap.resource_bg)
            // Keys for routes whose rows are only added below; as with CaculateRatesActivity, put
            // order against add order does not matter.
            bitMap["/spirit/DateCalculatorActivity"] = R.mipmap.data_caculate
            bitMap["/spirit/RelativeActivity"] = R.mipmap.check_releation
            // /spirit/CalcActivity is used by two rows, in arrayList4 with caculate_calu and in
            // arrayList5 with main_calcaulte_date; this single put makes caculate_calu the icon
            // found by that route for both.
            bitMap["/spirit/CalcActivity"] = R.mipmap.caculate_calu

            // These four rows go in after the puts, so they follow the web-source row in
            // arrayList4; their numbers 11, 23, 10 and 3 are in no order, and 3 is also carried by
            // the second Morse row.
            arrayList4.add(
                SensorEntity(
                    11,
                    R.mipmap.house_calcaute,
                    "房贷计算器",
                    "/spirit/CaculateRatesActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )

            // Relative-lookup row, routed to RelativeActivity, a different route from
            // RelativesCallCalculatorActivity in arrayList5.
            arrayList4.add(
                SensorEntity(
                    23,
                    R.mipmap.check_releation,
                    "亲戚称呼查询",
                    "/spirit/RelativeActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )

            // Date calculator row, numbered 10; its icon key was put above.
            arrayList4.add(
                SensorEntity(
                    10,
                    R.mipmap.data_caculate,
                    "日期计算器",
                    "/spirit/DateCalculatorActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )
            // Same route as the first arrayList5 row below, with a different icon id.
            arrayList4.add(
                SensorEntity(
                    3,
                    R.mipmap.caculate_calu,
                    "计算器",
                    "/spirit/CalcActivity",
                    0,
                    1,
                    "0",
                    0, 0, ""
                )
            )

            // Fifth list. Its rows leave the seventh argument empty, except the exchange-rate row,
            // which passes "1" with 1 as the eighth. Unlike the lists above, the numbers here run
            // from 1 to 13 in add order.
            val arrayList5 = SensorUtils.getInstance().arrayList5
            arrayList5.add(
                SensorEntity(
                    1,
                    R.mipmap.main_calcaulte_date,
                    "简易计算器",
                    "/spirit/CalcActivity",
                    0, 1, "",
                    0, 0, ""
                )
            )
            // Length conversion row, numbered 2; each unit-conversion row below has its own route
            // and its own key.
            arrayList5.add(
                SensorEntity(
                    2,
                    R.mipmap.length_caculate,
                    "长度转换工具",
                    "/spirit/LengthConversionActivity",
                    0, 1, "",
                    0, 0, ""
                )
            )
            arrayList5.add(
                SensorEntity(
                    3,
                    R.mipmap.area_caculate,
                    "面积转换工具",
                    "/spirit/AreaConversionActivity",
                    0, 1, "",
                    0, 0, ""
                )
            )
            // Volume conversion row, numbered 4.
            arrayList5.add(
                SensorEntity(
                    4,
                    R.mipmap.volume_caculate,
                    "体积转换工具",
                    "/spirit/VolumeConversionActivity",
                    0, 1, "",
                    0, 0, ""
                )
            )
            arrayList5.add(
                SensorEntity(
                    5,
                    R.mipmap.speed_caculate,
                    "速度转换工具",
                    "/spirit/SpeedConversionActivity",
                    0, 1, "",
                    0, 0, ""
                )
            )
            arrayList5.add(
                SensorEntity(
                    6,
                    R.mipmap.time_caculate,
                    "时间转换工具",
                    "/spirit/TimeConversionActivity",
                    0, 1, "",
                    0, 0, ""
                )
            )
            arrayList5.add(
                SensorEntity(
                    7,
                    R.mipmap.weight_caculate,
                    "重量转换工具",
                    "/spirit/WeightConversionActivity",
                    0, 1, "",
                    0, 0, ""
                )
            )

            // The one row of arrayList5 with "1" and 1 in the seventh and eighth places.
            arrayList5.add(
                SensorEntity(
                    8,
                    R.mipmap.exchange_rate,
                    "汇率转换工具",
                    "/spirit/ExchangeRateConversionActivity",
                    0,
                    1,
                    "1",
                    1, 0, ""
                )
            )

            // Temperature conversion row, numbered 9.
            arrayList5.add(
                SensorEntity(
                    9,
                    R.mipmap.temperature_caculate,
                    "温度转换工具",
                    "/spirit/TemperatureConversionActivity",
                    0, 1, "",
                    0, 0, ""
                )
            )
            // Routes to /spirit/ConversionActivity, the same screen as two arrayList4 rows, while
            // passing its own decimal_caculate resource.
            arrayList5.add(
                SensorEntity(
                    10,
                    R.mipmap.decimal_caculate,
                    "进制转换工具",
                    "/spirit/ConversionActivity",
                    0, 1, "",
                    0, 0, ""
                )
            )

            // RelativesCallCalculatorActivity is a separate route from the RelativeActivity row in
            // arrayList4, with its own key below.
            arrayList5.add(
                SensorEntity(
                    11,
                    R.mipmap.relatives_call,
                    "亲戚称呼转换",
                    "/spirit/RelativesCallCalculatorActivity",
                    0, 1, "",
                    0, 0, ""
                )
            )

            // Amount-in-words row, numbered 12.
            arrayList5.add(
                SensorEntity(
                    12,
                    R.mipmap.word_figure,
                    "大写金额转换",
                    "/spirit/WordFigureConversionActivity",
                    0, 1, "",
                    0, 0, ""
                )
            )

            // BMI row, numbered 13, the last of arrayList5.
            arrayList5.add(
                SensorEntity(
                    13,
                    R.mipmap.bmi_calculate,
                    "BMI计算器",
                    "/spirit/BMICalculateActivity",
                    0, 1, "",
                    0, 0, ""
                )
            )

            bitMap["/spirit/StandardCalculatorActivity"] =
                (R.mipmap.main_calcaulte_date)
            // Icons for the arrayList5 routes, keyed by route as in the lists above.
            bitMap["/spirit/LengthConversionActivity"] = (R.mipmap.length_caculate)
            bitMap["/spirit/AreaConversionActivity"] = R.mipmap.area_caculate
            bitMap["/spirit/VolumeConversionActivity"] = R.mipmap.volume_caculate
            bitMap["/spirit/SpeedConversionActivity"] = R.mipmap.speed_caculate
            bitMap["/spirit/TimeConversionActivity"] = R.mipmap.time_caculate

            // Values wrap onto the next line; each put is still one statement.
            bitMap["/spirit/WeightConversionActivity"] =
                (R.mipmap.weight_caculate)
            bitMap["/spirit/ExchangeRateConversionActivity"] =
                (R.mipmap.exchange_rate)
            bitMap["/spirit/TemperatureConversionActivity"] =
                (R.mipmap.temperature_caculate)
            bitMap["/spirit/DecimalConversionActivity"] =
                (R.mipmap.decimal_caculate)
            bitMap["/spirit/RelativesCallCalculatorActivity"] =
                R.mipmap.relatives_call
            bitMap["/spirit/WordFigureConversionActivity"] =
                R.mipmap.word_figure
            // Last route-keyed put for arrayList5.
            bitMap["/spirit/BMICalculateActivity"] = R.mipmap.bmi_calculate



            //列表工具使用其他系统的
            val wikiArrayList= SensorUtils.getInstance().wikiArrayList
            // Every row of the wiki list except the PhoneUsualActivity one opens
            // /base/WikiWebViewActivity and passes 1 in the ninth place plus a relative index-page
            // path as the last argument. The /spirit rows in the lists above all pass 0 in the
            // ninth place. Since the route is shared, the title and that path are what set these
            // rows apart.
            wikiArrayList.add(
                SensorEntity(
                    1,
                    R.mipmap.daoshuri,
                    "节日倒数日",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    1,
                    "daoshuri/index.html"
                )
            )
            // Same layout as the row above: shared route, 1 in the ninth place, its own folder
            // path.
            wikiArrayList.add(
                SensorEntity(
                    2,
                    R.mipmap.ershisijieqi,
                    "二十四节气",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0, 1, "ershisijieqi/index.html"
                )
            )

            // Numbered 3, with the fadingjiejiari folder path.
            wikiArrayList.add(
                SensorEntity(
                    3,
                    R.mipmap.fadingjiejiari,
                    "法定节假日",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    1,
                    "fadingjiejiari/index.html"
                )
            )

            wikiArrayList.add(
                SensorEntity(
                    4,
                    R.mipmap.jiaotong,
                    "交通标识",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    1,
                    "jiaotongbiaozhi/index.html"
                )
            )

            wikiArrayList.add(
                SensorEntity(
                    5,
                    R.mipmap.jiehunjinianri,
                    "结婚纪念日",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    1,
                    "jiehunjinianri/index.html"
                )
            )

            wikiArrayList.add(
                SensorEntity(
                    6,
                    R.mipmap.lishichaodai,
                    "历史朝代",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    1,
                    "lishichaodai/index.html"
                )
            )

            // The path's folder name here differs from the icon's resource name; nothing in this
            // method links the two.
            wikiArrayList.add(
                SensorEntity(
                    7,
                    R.mipmap.qiche,
                    "汽车标识大全",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    1,
                    "qichebiaozhidaquan/index.html"
                )
            )

            // Numbered 8; the row near the end of this list reuses that number.
            wikiArrayList.add(
                SensorEntity(
                    8,
                    R.mipmap.geguoshoudu,
                    "世界各国首都",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    1,
                    "shijiegeguoshoudu/index.html"
                )
            )

            // The left and right eye rows share the shilijiance folder but name different files,
            // and their titles differ, so each gets its own title key below.
            wikiArrayList.add(
                SensorEntity(
                    9,
                    R.mipmap.shilijiance1,
                    "视力检测(左)",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    1,
                    "shilijiance/indexl.html"
                )
            )

            // Numbered 10, the right-eye row.
            wikiArrayList.add(
                SensorEntity(
                    10,
                    R.mipmap.shilijiance2,
                    "视力检测(右)",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    1,
                    "shilijiance/index.html"
                )
            )

            // Number 8 is also carried by the world-capitals row; title, icon and path differ.
            wikiArrayList.add(
                SensorEntity(
                    8,
                    R.mipmap.color_query,
                    "调色板",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    1,
                    "tiaoseban/index.html"
                )
            )

            // The one /spirit row in this list: it passes 0 in the ninth place and an empty last
            // string like the route-based lists, yet its icon is keyed by its title below, as with
            // its neighbours.
            wikiArrayList.add(
                SensorEntity(
                    19,
                    R.mipmap.phone_call,
                    "常用号码查询",
                    "/spirit/PhoneUsualActivity",
                    0,
                    1,
                    "",
                    0, 0, ""
                )
            )

            // Opens the shared web route but passes 0 in the fifth place, where the other web rows
            // in this list pass 1.
            wikiArrayList.add(
                SensorEntity(
                    28,
                    R.mipmap.chemistry,
                    "元素周期表",
                    "/base/WikiWebViewActivity",
                    0,
                    1,
                    "",
                    0,
                    1,
                    "chemistry/index.html"
                )
            )



            // Icons for the 13 wiki rows, one put each, keyed by title because most of them share
            // one route and a route key would hold only one icon for all of them. Every route key
            // starts with '/' and none of these titles does, so title keys and route keys cannot
            // collide in the shared table.
            bitMap["节日倒数日"] =
                R.mipmap.daoshuri
            bitMap["二十四节气"] =
                R.mipmap.ershisijieqi
            bitMap["法定节假日"] =
                R.mipmap.fadingjiejiari
            bitMap["交通标识"] =
                R.mipmap.jiaotong
            bitMap["结婚纪念日"] =
                R.mipmap.jiehunjinianri
            bitMap["历史朝代"] =
                R.mipmap.lishichaodai
            bitMap["汽车标识大全"] =
                R.mipmap.qiche
            bitMap["世界各国首都"] =
                R.mipmap.geguoshoudu
            // The title key must match the row's third argument exactly, parentheses included.
            bitMap["视力检测(左)"] =
                R.mipmap.shilijiance1
            bitMap["视力检测(右)"] =
                R.mipmap.shilijiance2
            bitMap["调色板"] =
                R.mipmap.color_query
            // Title key for the PhoneUsualActivity row, even though that row has a /spirit route
            // of its own.
            bitMap["常用号码查询"] =
                R.mipmap.phone_call
            bitMap["元素周期表"] =
                R.mipmap.chemistry

            //其他系统自带的
            val otherArrayList= SensorUtils.getInstance().otherArrayList
            // Web-page rows laid out like the wiki list, but passing 2 in the ninth place instead
            // of 1. Numbers 5, 8, 16 and 17 are not used, and the last three rows jump to 1001
            // through 1003.
            otherArrayList.add(
                SensorEntity(
                    1,
                    R.mipmap.dianjita,
                    "电吉他",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "dianjita/index.html"
                )
            )

            otherArrayList.add(
                SensorEntity(
                    2,
                    R.mipmap.jiazigu,
                    "架子鼓",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "jiazigu/index.html"
                )
            )

            // Numbered 3, with the dianzimuyu folder path.
            otherArrayList.add(
                SensorEntity(
                    3,
                    R.mipmap.dianzimuyu,
                    "电子木鱼",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "dianzimuyu/index.html"
                )
            )

            // Numbered 4; the next row skips to 6.
            otherArrayList.add(
                SensorEntity(
                    4,
                    R.mipmap.fuhaodaquan,
                    "符号大全",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "fuhaodaquan/index.html"
                )
            )


            otherArrayList.add(
                SensorEntity(
                    6,
                    R.mipmap.guichuzifushengcheng,
                    "鬼畜符号",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "guichuzifushengcheng/index.html"
                )
            )

            otherArrayList.add(
                SensorEntity(
                    7,
                    R.mipmap.hanshuhuitu,
                    "函数绘制",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "hanshuhuitu/index.html"
                )
            )

            otherArrayList.add(
                SensorEntity(
                    9,
                    R.mipmap.logoshengcheng,
                    "logo生成",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "logoshengcheng/index.html"
                )
            )

            otherArrayList.add(
                SensorEntity(
                    10,
                    R.mipmap.secaimingan,
                    "色彩敏感测试",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "secaiminganduceshi/index.html"
                )
            )

            otherArrayList.add(
                SensorEntity(
                    11,
                    R.mipmap.suijimi,
                    "随机密码生成",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "suijimimashengchengqi/index.html"
                )
            )

            otherArrayList.add(
                SensorEntity(
                    12,
                    R.mipmap.wenbenchayi,
                    "文本差异对比",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "wenbenchayibijiao/index.html"
                )
            )

            // Word-count row, numbered 13, followed by three rows that have their own existing
            // comments.
            otherArrayList.add(
                SensorEntity(
                    13,
                    R.mipmap.zishutongji,
                    "字数统计",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "zishutongji/index.html"
                )
            )

            //繁体翻译
            otherArrayList.add(
                SensorEntity(
                    14,
                    R.mipmap.transfan,
                    "繁体翻译",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "translate/transfan.html"
                )
            )
            //今天吃啥
            otherArrayList.add(
                SensorEntity(
                    15,
                    R.mipmap.eat_what,
                    "今天吃啥",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "jintianchishenme/index.html"
                )
            )

            //汉字拼音
            otherArrayList.add(
                SensorEntity(
                    18,
                    R.mipmap.han_pinyin,
                    "汉字转拼音",
                    "/base/WikiWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "han2pinyin/index.html"
                )
            )

            // The three simulator rows open /base/WikiFullWebViewActivity instead of the shared
            // web route, while keeping 2 in the ninth place and the same folder-path form.
            otherArrayList.add(
                SensorEntity(
                    1001,
                    R.mipmap.black_hole,
                    "黑洞模拟器",
                    "/base/WikiFullWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "heidongmoniqi/index.html"
                )
            )

            // Numbered 1002, the second simulator row.
            otherArrayList.add(
                SensorEntity(
                    1002,
                    R.mipmap.water_imitate,
                    "流体模拟器",
                    "/base/WikiFullWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "liutimoniqi/index.html"
                )
            )

            // Numbered 1003, the last row of otherArrayList.
            otherArrayList.add(
                SensorEntity(
                    1003,
                    R.mipmap.fire_flower,
                    "烟花模拟器",
                    "/base/WikiFullWebViewActivity",
                    1,
                    1,
                    "",
                    0,
                    2,
                    "yanhuamoniqi/index.html"
                )
            )


            // Title keys for the 17 rows of otherArrayList, one each, for the same reason as the
            // wiki titles above.
            bitMap["电吉他"] =
                R.mipmap.dianjita
            bitMap["架子鼓"] =
                R.mipmap.jiazigu
            bitMap["电子木鱼"] =
                R.mipmap.dianzimuyu
            bitMap["符号大全"] =
                R.mipmap.fuhaodaquan
            bitMap["鬼畜符号"] =
                R.mipmap.guichuzifushengcheng
            bitMap["函数绘制"] =
                R.mipmap.hanshuhuitu
            bitMap["logo生成"] =
                R.mipmap.logoshengcheng
            bitMap["色彩敏感测试"] =
                R.mipmap.secaimingan

            bitMap["随机密码生成"] =
                R.mipmap.suijimi


            bitMap["文本差异对比"] =
                R.mipmap.wenbenchayi

            // Each key here copies its row's title exactly.
            bitMap["字数统计"] =
                R.mipmap.zishutongji

            bitMap["繁体翻译"] =
                R.mipmap.transfan

            bitMap["今天吃啥"] =
                R.mipmap.eat_what

            bitMap["汉字转拼音"] =
                R.mipmap.han_pinyin


            // The simulator rows are keyed by title too, although their route differs from the
            // other rows in this list.
            bitMap["黑洞模拟器"] =
                R.mipmap.black_hole

            bitMap["流体模拟器"] =
                R.mipmap.water_imitate

            bitMap["烟花模拟器"] =
                R.mipmap.fire_flower


            /**
             * 第六列表
             */

            val arrayList6 = SensorUtils.getInstance().arrayList6
            // Sixth list, written in the short form with several arguments per line; the ten
            // positions are the same. Every row passes "2" as the seventh argument except the
            // voice-changer row, which passes "1".
            arrayList6.add(
                SensorEntity(
                    1, R.mipmap.gpu_camear_icon, "滤镜相机",
                    "/spirit/GpuCameraActivity", 0, 1, "2",
                    0, 0, ""
                )
            )
            // Same route as the row above with a different icon; the route-keyed table stores
            // gpu_camear_icon for that route, so a lookup by route gives the first row's icon for
            // both.
            arrayList6.add(
                SensorEntity(
                    2, R.mipmap.camera_silvery, "魔法相机",
                    "/spirit/GpuCameraActivity", 0, 1, "2",
                    0, 0, ""
                )
            )

            // Numbered 3 and routed to MagicImageActivity, as is the next row.
            arrayList6.add(
                SensorEntity(
                    3, R.mipmap.magic_blue_icon, "滤镜大师",
                    "/spirit/MagicImageActivity", 0, 1, "2",
                    0, 0, ""
                )
            )

            // Both this row and the previous one pass 3 and open /spirit/MagicImageActivity; the
            // put below stores magic_green_icon, this row's icon, under that shared route.
            arrayList6.add(
                SensorEntity(
                    3, R.mipmap.magic_green_icon, "魔法滤镜",
                    "/spirit/MagicImageActivity", 0, 1, "2",
                    0, 0, ""
                )
            )
            // Rotation row, numbered 4.
            arrayList6.add(
                SensorEntity(
                    4, R.mipmap.rotate_bg_icon, "旋转工具",
                    "/spirit/RotateActivity", 0, 1, "2",
                    0, 0, ""
                )
            )
            // Annotation row, numbered 5, routed to DrawActivity.
            arrayList6.add(
                SensorEntity(
                    5, R.mipmap.ps_tag_bg, "标注大师",
                    "/spirit/DrawActivity", 0, 1, "2",
                    0, 0, ""
                )
            )
            // Doodle row, numbered 6.
            arrayList6.add(
                SensorEntity(
                    6, R.mipmap.doodle_draw, "涂鸦大师",
                    "/spirit/DoodleActivity", 0, 1, "2",
                    0, 0, ""
                )
            )


            // The voice-changer row, the only row in arrayList6 with "1" in the seventh place.
            arrayList6.add(
                SensorEntity(
                    7, R.mipmap.change_voice_btn, "魔法变声器",
                    "/spirit/FmodSoundActivity", 0, 1, "1",
                    0, 0, ""
                )
            )

            // Icons for arrayList6 routes, keyed by route.
            bitMap["/spirit/DoodleActivity"] =(R.mipmap.doodle_draw)
            bitMap["/spirit/FmodSoundActivity"] =(R.mipmap.change_voice_btn)
            bitMap["/spirit/RotateActivity"] =(R.mipmap.rotate_bg_icon)
            bitMap["/spirit/DrawActivity"] =(R.mipmap.ps_tag_bg)
            bitMap["/spirit/GpuImageActivity"] =(R.mipmap.magic_blue_icon)
            // The one value for /spirit/GpuCameraActivity, shared by the two camera rows.
            bitMap["/spirit/GpuCameraActivity"] =(R.mipmap.gpu_camear_icon)
            bitMap["/spirit/MagicCameraActivity"] =(R.mipmap.camera_silvery)
            // The one value for /spirit/MagicImageActivity, shared by the two filter rows numbered
            // 3.
            bitMap["/spirit/MagicImageActivity"] = (R.mipmap.magic_green_icon)

            //游戏列表: the bundled games, each opening its page under the game adapter's root
            val gameList1 = SensorUtils.getInstance().gameList1
            // Builds one row per entry of gameArrayList, in that list's order. The loop reads the
            // list at call time, so it has to be filled before setList runs; if it is empty,
            // gameList1 gets nothing here. Every game row shares the R.drawable.ph_tool_icon
            // resource, and no icon-table entry is added for games.
            for (game in SensorUtils.getInstance().gameArrayList) {
                // Each game supplies its id, name, direction and visible values, which fill the
                // first, third, fifth and sixth places. The fourth argument, the route string in
                // the rows above, is null here; the last argument instead carries
                // GameListViewAdapter.PAGE_ROOT followed by the game's url, joined by string
                // concatenation.
                gameList1.add(
                    SensorEntity(
                        game.id, R.drawable.ph_tool_icon, game.name,
                        null, game.direction, game.visible, "0",
                        0, 0, GameListViewAdapter.PAGE_ROOT + game.url
                    )
                )
            }
        }
    }
}
