/*
 * Maps this app's data-bound layouts to their binding classes for the androidx data binding
 * library, in both directions. A layout resource id is first turned into a dense internal id from
 * 1 to 126 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then picks one of three switch methods
 * by (internalId - 1) / 50, and the chosen case checks the root view's tag string before it
 * constructs the matching binding class. getLayoutId takes the reverse path, from a tag string to
 * a resource id, through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All
 * three tables are static and filled once by static initializers, so instances keep no state of
 * their own.
 */
package com.caldatra.spirit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatra.spirit.databinding.ActivityAboutUsLayoutBindingImpl;
import com.caldatra.spirit.databinding.ActivityAgreeMentBindingImpl;
import com.caldatra.spirit.databinding.ActivityAppStoreLayoutBindingImpl;
import com.caldatra.spirit.databinding.ActivityAvatarBindingImpl;
import com.caldatra.spirit.databinding.ActivityAvatarDetailBindingImpl;
import com.caldatra.spirit.databinding.ActivityBase64BindingImpl;
import com.caldatra.spirit.databinding.ActivityBatteryBindingImpl;
import com.caldatra.spirit.databinding.ActivityBmiCalculateBindingImpl;
import com.caldatra.spirit.databinding.ActivityBmiResultBindingImpl;
import com.caldatra.spirit.databinding.ActivityCaculateRatesBindingImpl;
import com.caldatra.spirit.databinding.ActivityCalcBindingImpl;
import com.caldatra.spirit.databinding.ActivityCalendarLayoutBindingImpl;
import com.caldatra.spirit.databinding.ActivityChangeVoiceLayoutBindingImpl;
import com.caldatra.spirit.databinding.ActivityChangeVolumeLayoutBindingImpl;
import com.caldatra.spirit.databinding.ActivityClockBindingImpl;
import com.caldatra.spirit.databinding.ActivityColorPictureBindingImpl;
import com.caldatra.spirit.databinding.ActivityCommonTextBindingImpl;
import com.caldatra.spirit.databinding.ActivityCompassBindingImpl;
import com.caldatra.spirit.databinding.ActivityCompassSecondBindingImpl;
import com.caldatra.spirit.databinding.ActivityConversionBindingImpl;
import com.caldatra.spirit.databinding.ActivityCountDownBindingImpl;
import com.caldatra.spirit.databinding.ActivityDateCalculatorBindingImpl;
import com.caldatra.spirit.databinding.ActivityDayNewsBindingImpl;
import com.caldatra.spirit.databinding.ActivityDayNewsPicBindingImpl;
import com.caldatra.spirit.databinding.ActivityDecimalConversionBindingImpl;
import com.caldatra.spirit.databinding.ActivityDoodleBindingImpl;
import com.caldatra.spirit.databinding.ActivityDrawBindingImpl;
import com.caldatra.spirit.databinding.ActivityEffectBindingImpl;
import com.caldatra.spirit.databinding.ActivityExtractAudioBindingImpl;
import com.caldatra.spirit.databinding.ActivityFeedBackBindingImpl;
import com.caldatra.spirit.databinding.ActivityFeedBackWebViewBindingImpl;
import com.caldatra.spirit.databinding.ActivityFlashLightBindingImpl;
import com.caldatra.spirit.databinding.ActivityGameLayoutBindingImpl;
import com.caldatra.spirit.databinding.ActivityGameListLayoutBindingImpl;
import com.caldatra.spirit.databinding.ActivityGifBindingImpl;
import com.caldatra.spirit.databinding.ActivityGithubAddressMainBindingImpl;
import com.caldatra.spirit.databinding.ActivityGoodMirrorBindingImpl;
import com.caldatra.spirit.databinding.ActivityGpuCameraBindingImpl;
import com.caldatra.spirit.databinding.ActivityGpuImageBindingImpl;
import com.caldatra.spirit.databinding.ActivityGravityBindingImpl;
import com.caldatra.spirit.databinding.ActivityHtmlGetCodeBindingImpl;
import com.caldatra.spirit.databinding.ActivityHtmlGetMainBindingImpl;
import com.caldatra.spirit.databinding.ActivityIdCardCheckBindingImpl;
import com.caldatra.spirit.databinding.ActivityIdiomBindingImpl;
import com.caldatra.spirit.databinding.ActivityIpSiteBindingImpl;
import com.caldatra.spirit.databinding.ActivityLampLightBindingImpl;
import com.caldatra.spirit.databinding.ActivityLed1BindingImpl;
import com.caldatra.spirit.databinding.ActivityLed2BindingImpl;
import com.caldatra.spirit.databinding.ActivityLedScreenBindingImpl;
import com.caldatra.spirit.databinding.ActivityLevelBindingImpl;
import com.caldatra.spirit.databinding.ActivityLevelSecondBindingImpl;
import com.caldatra.spirit.databinding.ActivityLightBindingImpl;
import com.caldatra.spirit.databinding.ActivityLiveChinaBindingImpl;
import com.caldatra.spirit.databinding.ActivityLuckyWheelBindingImpl;
import com.caldatra.spirit.databinding.ActivityMagicCameraFilterBindingImpl;
import com.caldatra.spirit.databinding.ActivityMagneticBindingImpl;
import com.caldatra.spirit.databinding.ActivityMetalDetectionBindingImpl;
import com.caldatra.spirit.databinding.ActivityMirrorBindingImpl;
import com.caldatra.spirit.databinding.ActivityMorseCodeBindingImpl;
import com.caldatra.spirit.databinding.ActivityOfficalNoticeBindingImpl;
import com.caldatra.spirit.databinding.ActivityPermissionListLayoutBindingImpl;
import com.caldatra.spirit.databinding.ActivityPhoneAttributionBindingImpl;
import com.caldatra.spirit.databinding.ActivityPictureBlurBindingImpl;
import com.caldatra.spirit.databinding.ActivityPictureColorBindingImpl;
import com.caldatra.spirit.databinding.ActivityPictureCompressBindingImpl;
import com.caldatra.spirit.databinding.ActivityPictureGreyBindingImpl;
import com.caldatra.spirit.databinding.ActivityPictureHideBindingImpl;
import com.caldatra.spirit.databinding.ActivityPictureLowpolyBindingImpl;
import com.caldatra.spirit.databinding.ActivityPictureNineBindingImpl;
import com.caldatra.spirit.databinding.ActivityPicturePixelBindingImpl;
import com.caldatra.spirit.databinding.ActivityPictureSketchBindingImpl;
import com.caldatra.spirit.databinding.ActivityPictureTextBindingImpl;
import com.caldatra.spirit.databinding.ActivityPictureWaterBindingImpl;
import com.caldatra.spirit.databinding.ActivityPlaySettingBindingImpl;
import com.caldatra.spirit.databinding.ActivityPlumbBindingImpl;
import com.caldatra.spirit.databinding.ActivityProtractorBindingImpl;
import com.caldatra.spirit.databinding.ActivityQrCodeWithLogoBindingImpl;
import com.caldatra.spirit.databinding.ActivityQrcodeLayoutBindingImpl;
import com.caldatra.spirit.databinding.ActivityRandomArticleBindingImpl;
import com.caldatra.spirit.databinding.ActivityRc4BindingImpl;
import com.caldatra.spirit.databinding.ActivityRelativeBindingImpl;
import com.caldatra.spirit.databinding.ActivityRelativesCallCalculatorBindingImpl;
import com.caldatra.spirit.databinding.ActivityRotateBindingImpl;
import com.caldatra.spirit.databinding.ActivityRubbishBindingImpl;
import com.caldatra.spirit.databinding.ActivityRulerLayoutBindingImpl;
import com.caldatra.spirit.databinding.ActivityRulerSecondBindingImpl;
import com.caldatra.spirit.databinding.ActivityScreenBindingImpl;
import com.caldatra.spirit.databinding.ActivitySearchLayoutBindingImpl;
import com.caldatra.spirit.databinding.ActivitySecondProtractorBindingImpl;
import com.caldatra.spirit.databinding.ActivitySoundBindingImpl;
import com.caldatra.spirit.databinding.ActivitySoundCleanBindingImpl;
import com.caldatra.spirit.databinding.ActivityStandardCalculatorBindingImpl;
import com.caldatra.spirit.databinding.ActivityThirdCompassBindingImpl;
import com.caldatra.spirit.databinding.ActivityUpdateNoticeBindingImpl;
import com.caldatra.spirit.databinding.ActivityUsualPhoneBindingImpl;
import com.caldatra.spirit.databinding.ActivityUtf8BindingImpl;
import com.caldatra.spirit.databinding.ActivityValueConversionBindingImpl;
import com.caldatra.spirit.databinding.ActivityValueConversionTemperatureBindingImpl;
import com.caldatra.spirit.databinding.ActivityVerticalWallpaperBindingImpl;
import com.caldatra.spirit.databinding.ActivityWallpaperBindingImpl;
import com.caldatra.spirit.databinding.ActivityWallpaperDetailBindingImpl;
import com.caldatra.spirit.databinding.ActivityWeatherCityLayoutBindingImpl;
import com.caldatra.spirit.databinding.ActivityWeatherLayoutBindingImpl;
import com.caldatra.spirit.databinding.ActivityWebCodeBindingImpl;
import com.caldatra.spirit.databinding.ActivityWifiDetectBindingImpl;
import com.caldatra.spirit.databinding.ActivityWifiScanBindingImpl;
import com.caldatra.spirit.databinding.ActivityWordFigureConversionBindingImpl;
import com.caldatra.spirit.databinding.ActivityZoomBindingImpl;
import com.caldatra.spirit.databinding.CalendarSettingLayoutBindingImpl;
import com.caldatra.spirit.databinding.DialogBottomSheetBindingImpl;
import com.caldatra.spirit.databinding.DialogEditLayotBindingImpl;
import com.caldatra.spirit.databinding.FragmentAvatarTxdqBindingImpl;
import com.caldatra.spirit.databinding.FragmentCalendarFragmentBindingImpl;
import com.caldatra.spirit.databinding.FragmentDialogRecordingBindingImpl;
import com.caldatra.spirit.databinding.FragmentGameFragmentBindingImpl;
import com.caldatra.spirit.databinding.FragmentPhoneFragmentBindingImpl;
import com.caldatra.spirit.databinding.FragmentSettingFragmentBindingImpl;
import com.caldatra.spirit.databinding.FragmentWebStoreFragmentBindingImpl;
import com.caldatra.spirit.databinding.HeaderWeatherViewLayoutBindingImpl;
import com.caldatra.spirit.databinding.MorseCodeMainActivityBindingImpl;
import com.caldatra.spirit.databinding.RadixExchangeMainBindingImpl;
import com.caldatra.spirit.databinding.TorchFlashlightDialogLayoutBindingImpl;
import com.caldatra.spirit.databinding.TranscodingActivityMainBindingImpl;
import com.caldatra.spirit.databinding.TranscodingFragmentBase64BindingImpl;
import com.caldatra.spirit.databinding.TranscodingFragmentMd5BindingImpl;
import com.caldatra.spirit.databinding.WifiDetailDialogLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class declares no instance fields. Every method reads only its arguments and the static
 * tables, so separate instances behave identically and creating one costs nothing beyond the
 * object itself. Adding a layout takes four matching edits in this file: a LAYOUT_ constant, a put
 * into INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method for the id's group, and a key in
 * InnerLayoutIdLookup. Missing any one of them makes getDataBinder or getLayoutId answer null or 0
 * for that layout, or throw for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids are consecutive integers starting at 1, assigned in the order declared here. 0 is
   * never used because SparseIntArray.get returns 0 for a missing key, so getDataBinder can read 0
   * as "not one of the layouts listed here". The value also picks the switch method: ids 1 to 50
   * go to internalGetViewDataBinding0, 51 to 100 to internalGetViewDataBinding1, and 101 to 126 to
   * internalGetViewDataBinding2. Renumbering a constant can therefore move its layout to a
   * different method, and its case must move with it.
   */
  private static final int LAYOUT_ACTIVITYABOUTUSLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYAGREEMENT = 2;

  private static final int LAYOUT_ACTIVITYAPPSTORELAYOUT = 3;

  private static final int LAYOUT_ACTIVITYAVATAR = 4;

  private static final int LAYOUT_ACTIVITYAVATARDETAIL = 5;

  private static final int LAYOUT_ACTIVITYBASE64 = 6;

  private static final int LAYOUT_ACTIVITYBATTERY = 7;

  private static final int LAYOUT_ACTIVITYBMICALCULATE = 8;

  private static final int LAYOUT_ACTIVITYBMIRESULT = 9;

  private static final int LAYOUT_ACTIVITYCACULATERATES = 10;

  /**
   * Worked path for one constant: R.layout.activity_calc is put into INTERNAL_LAYOUT_ID_LOOKUP
   * with value 11. (11 - 1) / 50 = 0, so getDataBinder sends it to internalGetViewDataBinding0,
   * whose case 11 expects the tag layout/activity_calc_0.
   */
  private static final int LAYOUT_ACTIVITYCALC = 11;

  private static final int LAYOUT_ACTIVITYCALENDARLAYOUT = 12;

  private static final int LAYOUT_ACTIVITYCHANGEVOICELAYOUT = 13;

  private static final int LAYOUT_ACTIVITYCHANGEVOLUMELAYOUT = 14;

  private static final int LAYOUT_ACTIVITYCLOCK = 15;

  private static final int LAYOUT_ACTIVITYCOLORPICTURE = 16;

  private static final int LAYOUT_ACTIVITYCOMMONTEXT = 17;

  private static final int LAYOUT_ACTIVITYCOMPASS = 18;

  private static final int LAYOUT_ACTIVITYCOMPASSSECOND = 19;

  private static final int LAYOUT_ACTIVITYCONVERSION = 20;

  private static final int LAYOUT_ACTIVITYCOUNTDOWN = 21;

  private static final int LAYOUT_ACTIVITYDATECALCULATOR = 22;

  private static final int LAYOUT_ACTIVITYDAYNEWS = 23;

  private static final int LAYOUT_ACTIVITYDAYNEWSPIC = 24;

  private static final int LAYOUT_ACTIVITYDECIMALCONVERSION = 25;

  private static final int LAYOUT_ACTIVITYDOODLE = 26;

  private static final int LAYOUT_ACTIVITYDRAW = 27;

  private static final int LAYOUT_ACTIVITYEFFECT = 28;

  private static final int LAYOUT_ACTIVITYEXTRACTAUDIO = 29;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 30;

  private static final int LAYOUT_ACTIVITYFEEDBACKWEBVIEW = 31;

  private static final int LAYOUT_ACTIVITYFLASHLIGHT = 32;

  private static final int LAYOUT_ACTIVITYGAMELAYOUT = 33;

  private static final int LAYOUT_ACTIVITYGAMELISTLAYOUT = 34;

  private static final int LAYOUT_ACTIVITYGIF = 35;

  private static final int LAYOUT_ACTIVITYGITHUBADDRESSMAIN = 36;

  private static final int LAYOUT_ACTIVITYGOODMIRROR = 37;

  private static final int LAYOUT_ACTIVITYGPUCAMERA = 38;

  private static final int LAYOUT_ACTIVITYGPUIMAGE = 39;

  private static final int LAYOUT_ACTIVITYGRAVITY = 40;

  private static final int LAYOUT_ACTIVITYHTMLGETCODE = 41;

  private static final int LAYOUT_ACTIVITYHTMLGETMAIN = 42;

  private static final int LAYOUT_ACTIVITYIDCARDCHECK = 43;

  private static final int LAYOUT_ACTIVITYIDIOM = 44;

  private static final int LAYOUT_ACTIVITYIPSITE = 45;

  private static final int LAYOUT_ACTIVITYLAMPLIGHT = 46;

  private static final int LAYOUT_ACTIVITYLED1 = 47;

  private static final int LAYOUT_ACTIVITYLED2 = 48;

  private static final int LAYOUT_ACTIVITYLEDSCREEN = 49;

  /**
   * 50 is the last id of the first group, because (50 - 1) / 50 = 0. So activity_level is the
   * final case of internalGetViewDataBinding0. Without the subtraction, 50 / 50 would be 1 and the
   * layout would be sent to a method with no case for it.
   */
  private static final int LAYOUT_ACTIVITYLEVEL = 50;

  /**
   * 51 starts the second group, because (51 - 1) / 50 = 1. So activity_level_second is handled by
   * internalGetViewDataBinding1, not by the method that holds activity_level just above.
   */
  private static final int LAYOUT_ACTIVITYLEVELSECOND = 51;

  private static final int LAYOUT_ACTIVITYLIGHT = 52;

  private static final int LAYOUT_ACTIVITYLIVECHINA = 53;

  private static final int LAYOUT_ACTIVITYLUCKYWHEEL = 54;

  private static final int LAYOUT_ACTIVITYMAGICCAMERAFILTER = 55;

  private static final int LAYOUT_ACTIVITYMAGNETIC = 56;

  private static final int LAYOUT_ACTIVITYMETALDETECTION = 57;

  private static final int LAYOUT_ACTIVITYMIRROR = 58;

  private static final int LAYOUT_ACTIVITYMORSECODE = 59;

  /**
   * Mid-group example: 60 gives (60 - 1) / 50 = 1, so activity_offical_notice is dispatched to
   * internalGetViewDataBinding1, like every id from 51 through 100.
   */
  private static final int LAYOUT_ACTIVITYOFFICALNOTICE = 60;

  private static final int LAYOUT_ACTIVITYPERMISSIONLISTLAYOUT = 61;

  private static final int LAYOUT_ACTIVITYPHONEATTRIBUTION = 62;

  private static final int LAYOUT_ACTIVITYPICTUREBLUR = 63;

  private static final int LAYOUT_ACTIVITYPICTURECOLOR = 64;

  private static final int LAYOUT_ACTIVITYPICTURECOMPRESS = 65;

  private static final int LAYOUT_ACTIVITYPICTUREGREY = 66;

  private static final int LAYOUT_ACTIVITYPICTUREHIDE = 67;

  private static final int LAYOUT_ACTIVITYPICTURELOWPOLY = 68;

  private static final int LAYOUT_ACTIVITYPICTURENINE = 69;

  private static final int LAYOUT_ACTIVITYPICTUREPIXEL = 70;

  private static final int LAYOUT_ACTIVITYPICTURESKETCH = 71;

  private static final int LAYOUT_ACTIVITYPICTURETEXT = 72;

  private static final int LAYOUT_ACTIVITYPICTUREWATER = 73;

  private static final int LAYOUT_ACTIVITYPLAYSETTING = 74;

  private static final int LAYOUT_ACTIVITYPLUMB = 75;

  private static final int LAYOUT_ACTIVITYPROTRACTOR = 76;

  private static final int LAYOUT_ACTIVITYQRCODEWITHLOGO = 77;

  private static final int LAYOUT_ACTIVITYQRCODELAYOUT = 78;

  /**
   * 79 gives (79 - 1) / 50 = 1, with integer division dropping the fraction 0.56. So
   * activity_random_article is handled in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYRANDOMARTICLE = 79;

  private static final int LAYOUT_ACTIVITYRC4 = 80;

  private static final int LAYOUT_ACTIVITYRELATIVE = 81;

  private static final int LAYOUT_ACTIVITYRELATIVESCALLCALCULATOR = 82;

  private static final int LAYOUT_ACTIVITYROTATE = 83;

  private static final int LAYOUT_ACTIVITYRUBBISH = 84;

  private static final int LAYOUT_ACTIVITYRULERLAYOUT = 85;

  private static final int LAYOUT_ACTIVITYRULERSECOND = 86;

  private static final int LAYOUT_ACTIVITYSCREEN = 87;

  private static final int LAYOUT_ACTIVITYSEARCHLAYOUT = 88;

  private static final int LAYOUT_ACTIVITYSECONDPROTRACTOR = 89;

  private static final int LAYOUT_ACTIVITYSOUND = 90;

  private static final int LAYOUT_ACTIVITYSOUNDCLEAN = 91;

  private static final int LAYOUT_ACTIVITYSTANDARDCALCULATOR = 92;

  private static final int LAYOUT_ACTIVITYTHIRDCOMPASS = 93;

  private static final int LAYOUT_ACTIVITYUPDATENOTICE = 94;

  private static final int LAYOUT_ACTIVITYUSUALPHONE = 95;

  private static final int LAYOUT_ACTIVITYUTF8 = 96;

  private static final int LAYOUT_ACTIVITYVALUECONVERSION = 97;

  private static final int LAYOUT_ACTIVITYVALUECONVERSIONTEMPERATURE = 98;

  private static final int LAYOUT_ACTIVITYVERTICALWALLPAPER = 99;

  /**
   * 100 is the last id of the second group, because (100 - 1) / 50 = 1. Its case is the final one
   * in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYWALLPAPER = 100;

  /**
   * 101 opens the third group: (101 - 1) / 50 = 2 sends activity_wallpaper_detail and every later
   * id to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ACTIVITYWALLPAPERDETAIL = 101;

  private static final int LAYOUT_ACTIVITYWEATHERCITYLAYOUT = 102;

  private static final int LAYOUT_ACTIVITYWEATHERLAYOUT = 103;

  private static final int LAYOUT_ACTIVITYWEBCODE = 104;

  private static final int LAYOUT_ACTIVITYWIFIDETECT = 105;

  private static final int LAYOUT_ACTIVITYWIFISCAN = 106;

  private static final int LAYOUT_ACTIVITYWORDFIGURECONVERSION = 107;

  private static final int LAYOUT_ACTIVITYZOOM = 108;

  /**
   * From here on the ids belong to layouts whose names do not start with activity_. The prefix
   * plays no part in the numbering, the lookup or the dispatch, so these layouts are resolved and
   * tag-checked exactly like the ones above.
   */
  private static final int LAYOUT_CALENDARSETTINGLAYOUT = 109;

  private static final int LAYOUT_DIALOGBOTTOMSHEET = 110;

  private static final int LAYOUT_DIALOGEDITLAYOT = 111;

  private static final int LAYOUT_FRAGMENTAVATARTXDQ = 112;

  private static final int LAYOUT_FRAGMENTCALENDARFRAGMENT = 113;

  private static final int LAYOUT_FRAGMENTDIALOGRECORDING = 114;

  private static final int LAYOUT_FRAGMENTGAMEFRAGMENT = 115;

  private static final int LAYOUT_FRAGMENTPHONEFRAGMENT = 116;

  private static final int LAYOUT_FRAGMENTSETTINGFRAGMENT = 117;

  private static final int LAYOUT_FRAGMENTWEBSTOREFRAGMENT = 118;

  /**
   * 119 gives (119 - 1) / 50 = 2, so header_weather_view_layout, though it is neither an activity
   * nor a fragment layout by name, is dispatched to internalGetViewDataBinding2 like every id
   * above 100.
   */
  private static final int LAYOUT_HEADERWEATHERVIEWLAYOUT = 119;

  private static final int LAYOUT_MORSECODEMAINACTIVITY = 120;

  private static final int LAYOUT_RADIXEXCHANGEMAIN = 121;

  private static final int LAYOUT_TORCHFLASHLIGHTDIALOGLAYOUT = 122;

  private static final int LAYOUT_TRANSCODINGACTIVITYMAIN = 123;

  private static final int LAYOUT_TRANSCODINGFRAGMENTBASE64 = 124;

  private static final int LAYOUT_TRANSCODINGFRAGMENTMD5 = 125;

  /**
   * 126 is the highest internal id and equals the number of layouts. That is why
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys are both created with 126 as their
   * initial capacity. A new layout would take 127 and still fall in the third group, since (127 -
   * 1) / 50 = 2. Id 151 would be the first to give methodIndex 3, which would need a fourth switch
   * method and a matching case in getDataBinder.
   */
  private static final int LAYOUT_WIFIDETAILDIALOGLAYOUT = 126;

  /**
   * Translates an R.layout resource id (the key) into the internal id (the value) that the switch
   * methods use. SparseIntArray keeps its keys sorted and finds them by binary search, so the
   * values the resource ids happen to have, and the order of the puts below, do not affect
   * lookups. The constructor argument is only an initial capacity and does not limit how many
   * entries can be added.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(126);

  static {
    // Each put pairs a resource id with its internal constant. A layout left out of this block
    // gets 0 from get, so getDataBinder returns null for it even if one of the switch methods has
    // a case for it. SparseIntArray.put replaces the value for a key already present, so a second
    // put for the same resource id would silently redirect it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_about_us_layout, LAYOUT_ACTIVITYABOUTUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_agree_ment, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_app_store_layout, LAYOUT_ACTIVITYAPPSTORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_avatar, LAYOUT_ACTIVITYAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_avatar_detail, LAYOUT_ACTIVITYAVATARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_base64, LAYOUT_ACTIVITYBASE64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_battery, LAYOUT_ACTIVITYBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_bmi_calculate, LAYOUT_ACTIVITYBMICALCULATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_bmi_result, LAYOUT_ACTIVITYBMIRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_caculate_rates, LAYOUT_ACTIVITYCACULATERATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_calc, LAYOUT_ACTIVITYCALC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_calendar_layout, LAYOUT_ACTIVITYCALENDARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_change_voice_layout, LAYOUT_ACTIVITYCHANGEVOICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_change_volume_layout, LAYOUT_ACTIVITYCHANGEVOLUMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_clock, LAYOUT_ACTIVITYCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_color_picture, LAYOUT_ACTIVITYCOLORPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_common_text, LAYOUT_ACTIVITYCOMMONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_compass, LAYOUT_ACTIVITYCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_compass_second, LAYOUT_ACTIVITYCOMPASSSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_conversion, LAYOUT_ACTIVITYCONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_count_down, LAYOUT_ACTIVITYCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_date_calculator, LAYOUT_ACTIVITYDATECALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_day_news, LAYOUT_ACTIVITYDAYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_day_news_pic, LAYOUT_ACTIVITYDAYNEWSPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_decimal_conversion, LAYOUT_ACTIVITYDECIMALCONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_doodle, LAYOUT_ACTIVITYDOODLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_draw, LAYOUT_ACTIVITYDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_effect, LAYOUT_ACTIVITYEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_extract_audio, LAYOUT_ACTIVITYEXTRACTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_feed_back_web_view, LAYOUT_ACTIVITYFEEDBACKWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_flash_light, LAYOUT_ACTIVITYFLASHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_game_layout, LAYOUT_ACTIVITYGAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_game_list_layout, LAYOUT_ACTIVITYGAMELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_gif, LAYOUT_ACTIVITYGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_github_address_main, LAYOUT_ACTIVITYGITHUBADDRESSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_good_mirror, LAYOUT_ACTIVITYGOODMIRROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_gpu_camera, LAYOUT_ACTIVITYGPUCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_gpu_image, LAYOUT_ACTIVITYGPUIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_gravity, LAYOUT_ACTIVITYGRAVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_html_get_code, LAYOUT_ACTIVITYHTMLGETCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_html_get_main, LAYOUT_ACTIVITYHTMLGETMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_id_card_check, LAYOUT_ACTIVITYIDCARDCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_idiom, LAYOUT_ACTIVITYIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_ip_site, LAYOUT_ACTIVITYIPSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_lamp_light, LAYOUT_ACTIVITYLAMPLIGHT);
    // activity_led1, activity_led2 and activity_led_screen are three separate resource ids with
    // the consecutive internal ids 47, 48 and 49. All three fall in group 0 because 46 / 50, 47 /
    // 50 and 48 / 50 all truncate to 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_led1, LAYOUT_ACTIVITYLED1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_led2, LAYOUT_ACTIVITYLED2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_led_screen, LAYOUT_ACTIVITYLEDSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_level, LAYOUT_ACTIVITYLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_level_second, LAYOUT_ACTIVITYLEVELSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_light, LAYOUT_ACTIVITYLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_live_china, LAYOUT_ACTIVITYLIVECHINA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_lucky_wheel, LAYOUT_ACTIVITYLUCKYWHEEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_magic_camera_filter, LAYOUT_ACTIVITYMAGICCAMERAFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_magnetic, LAYOUT_ACTIVITYMAGNETIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_metal_detection, LAYOUT_ACTIVITYMETALDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_mirror, LAYOUT_ACTIVITYMIRROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_morse_code, LAYOUT_ACTIVITYMORSECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_offical_notice, LAYOUT_ACTIVITYOFFICALNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_permission_list_layout, LAYOUT_ACTIVITYPERMISSIONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_phone_attribution, LAYOUT_ACTIVITYPHONEATTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_picture_blur, LAYOUT_ACTIVITYPICTUREBLUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_picture_color, LAYOUT_ACTIVITYPICTURECOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_picture_compress, LAYOUT_ACTIVITYPICTURECOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_picture_grey, LAYOUT_ACTIVITYPICTUREGREY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_picture_hide, LAYOUT_ACTIVITYPICTUREHIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_picture_lowpoly, LAYOUT_ACTIVITYPICTURELOWPOLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_picture_nine, LAYOUT_ACTIVITYPICTURENINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_picture_pixel, LAYOUT_ACTIVITYPICTUREPIXEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_picture_sketch, LAYOUT_ACTIVITYPICTURESKETCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_picture_text, LAYOUT_ACTIVITYPICTURETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_picture_water, LAYOUT_ACTIVITYPICTUREWATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_play_setting, LAYOUT_ACTIVITYPLAYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_plumb, LAYOUT_ACTIVITYPLUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_protractor, LAYOUT_ACTIVITYPROTRACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_qr_code_with_logo, LAYOUT_ACTIVITYQRCODEWITHLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_qrcode_layout, LAYOUT_ACTIVITYQRCODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_random_article, LAYOUT_ACTIVITYRANDOMARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_rc4, LAYOUT_ACTIVITYRC4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_relative, LAYOUT_ACTIVITYRELATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_relatives_call_calculator, LAYOUT_ACTIVITYRELATIVESCALLCALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_rotate, LAYOUT_ACTIVITYROTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_rubbish, LAYOUT_ACTIVITYRUBBISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_ruler_layout, LAYOUT_ACTIVITYRULERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_ruler_second, LAYOUT_ACTIVITYRULERSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_screen, LAYOUT_ACTIVITYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_search_layout, LAYOUT_ACTIVITYSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_second_protractor, LAYOUT_ACTIVITYSECONDPROTRACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_sound, LAYOUT_ACTIVITYSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_sound_clean, LAYOUT_ACTIVITYSOUNDCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_standard_calculator, LAYOUT_ACTIVITYSTANDARDCALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_third_compass, LAYOUT_ACTIVITYTHIRDCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_update_notice, LAYOUT_ACTIVITYUPDATENOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_usual_phone, LAYOUT_ACTIVITYUSUALPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_utf8, LAYOUT_ACTIVITYUTF8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_value_conversion, LAYOUT_ACTIVITYVALUECONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_value_conversion_temperature, LAYOUT_ACTIVITYVALUECONVERSIONTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_vertical_wallpaper, LAYOUT_ACTIVITYVERTICALWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_wallpaper, LAYOUT_ACTIVITYWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_wallpaper_detail, LAYOUT_ACTIVITYWALLPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_weather_city_layout, LAYOUT_ACTIVITYWEATHERCITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_weather_layout, LAYOUT_ACTIVITYWEATHERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_web_code, LAYOUT_ACTIVITYWEBCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_wifi_detect, LAYOUT_ACTIVITYWIFIDETECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_wifi_scan, LAYOUT_ACTIVITYWIFISCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_word_figure_conversion, LAYOUT_ACTIVITYWORDFIGURECONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.activity_zoom, LAYOUT_ACTIVITYZOOM);
    // First put for a layout without the activity_ prefix. It maps to 109, and 108 / 50 = 2 sends
    // it to internalGetViewDataBinding2, so its entry here and its case there must stay
    // consistent.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.calendar_setting_layout, LAYOUT_CALENDARSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.dialog_bottom_sheet, LAYOUT_DIALOGBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.dialog_edit_layot, LAYOUT_DIALOGEDITLAYOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.fragment_avatar_txdq, LAYOUT_FRAGMENTAVATARTXDQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.fragment_calendar_fragment, LAYOUT_FRAGMENTCALENDARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.fragment_dialog_recording, LAYOUT_FRAGMENTDIALOGRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.fragment_game_fragment, LAYOUT_FRAGMENTGAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.fragment_phone_fragment, LAYOUT_FRAGMENTPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.fragment_setting_fragment, LAYOUT_FRAGMENTSETTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.fragment_web_store_fragment, LAYOUT_FRAGMENTWEBSTOREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.header_weather_view_layout, LAYOUT_HEADERWEATHERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.morse_code_main_activity, LAYOUT_MORSECODEMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.radix_exchange_main, LAYOUT_RADIXEXCHANGEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.torch_flashlight_dialog_layout, LAYOUT_TORCHFLASHLIGHTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.transcoding_activity_main, LAYOUT_TRANSCODINGACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.transcoding_fragment_base64, LAYOUT_TRANSCODINGFRAGMENTBASE64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.transcoding_fragment_md5, LAYOUT_TRANSCODINGFRAGMENTMD5);
    // Last of the 126 puts. After this static block the table only serves reads from the two
    // getDataBinder overloads, and its size equals the highest constant, 126.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.spirit.R.layout.wifi_detail_dialog_layout, LAYOUT_WIFIDETAILDIALOGLAYOUT);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts exactly one tag string,
   * compared by calling equals on the literal, so a null tag fails the check instead of causing a
   * NullPointerException, and the case then throws IllegalArgumentException with "Received: null".
   * A matching tag returns a new binding object on every call, and nothing is cached. An id
   * outside 1 to 50 matches no case and gets null. The method is public, so it can be reached
   * without the tag and group checks of getDataBinder.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch is on the internal constants, not on the resource ids. For example, a view
    // inflated from activity_calc arrives as 11 and reaches the activity_calc case; with the tag
    // layout/activity_calc_0 it yields an ActivityCalcBindingImpl.
    switch(internalId) {
      // Every case below follows this pattern. The tag must be exactly "layout/" plus the layout
      // name plus "_0", the same string used as a key in InnerLayoutIdLookup, so getLayoutId and
      // this check agree on one spelling for each layout.
      case  LAYOUT_ACTIVITYABOUTUSLAYOUT: {
        if ("layout/activity_about_us_layout_0".equals(tag)) {
          return new ActivityAboutUsLayoutBindingImpl(component, view);
        }
        // Reached when the view carries another layout's tag. For example, passing the resource id
        // of activity_about_us_layout with a view tagged layout/activity_agree_ment_0 throws "The
        // tag for activity_about_us_layout is invalid. Received: layout/activity_agree_ment_0". No
        // case falls through to its neighbour, because each one either returns or throws.
        throw new IllegalArgumentException("The tag for activity_about_us_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAGREEMENT: {
        if ("layout/activity_agree_ment_0".equals(tag)) {
          return new ActivityAgreeMentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agree_ment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPSTORELAYOUT: {
        if ("layout/activity_app_store_layout_0".equals(tag)) {
          return new ActivityAppStoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_store_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAVATAR: {
        if ("layout/activity_avatar_0".equals(tag)) {
          return new ActivityAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAVATARDETAIL: {
        if ("layout/activity_avatar_detail_0".equals(tag)) {
          return new ActivityAvatarDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_avatar_detail is invalid. Received: " + tag);
      }
      // Matches only layout/activity_base64_0. The tag layout/transcoding_fragment_base64_0
      // belongs to a different layout with id 124 in the third group, so it is rejected here even
      // though both names contain base64.
      case  LAYOUT_ACTIVITYBASE64: {
        if ("layout/activity_base64_0".equals(tag)) {
          return new ActivityBase64BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base64 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBATTERY: {
        if ("layout/activity_battery_0".equals(tag)) {
          return new ActivityBatteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_battery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBMICALCULATE: {
        if ("layout/activity_bmi_calculate_0".equals(tag)) {
          return new ActivityBmiCalculateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bmi_calculate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBMIRESULT: {
        if ("layout/activity_bmi_result_0".equals(tag)) {
          return new ActivityBmiResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bmi_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCACULATERATES: {
        if ("layout/activity_caculate_rates_0".equals(tag)) {
          return new ActivityCaculateRatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_caculate_rates is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALC: {
        if ("layout/activity_calc_0".equals(tag)) {
          return new ActivityCalcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_calc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALENDARLAYOUT: {
        if ("layout/activity_calendar_layout_0".equals(tag)) {
          return new ActivityCalendarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_calendar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEVOICELAYOUT: {
        if ("layout/activity_change_voice_layout_0".equals(tag)) {
          return new ActivityChangeVoiceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_voice_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEVOLUMELAYOUT: {
        if ("layout/activity_change_volume_layout_0".equals(tag)) {
          return new ActivityChangeVolumeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_volume_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOCK: {
        if ("layout/activity_clock_0".equals(tag)) {
          return new ActivityClockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clock is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLORPICTURE: {
        if ("layout/activity_color_picture_0".equals(tag)) {
          return new ActivityColorPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_color_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONTEXT: {
        if ("layout/activity_common_text_0".equals(tag)) {
          return new ActivityCommonTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPASS: {
        if ("layout/activity_compass_0".equals(tag)) {
          return new ActivityCompassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPASSSECOND: {
        if ("layout/activity_compass_second_0".equals(tag)) {
          return new ActivityCompassSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compass_second is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONVERSION: {
        if ("layout/activity_conversion_0".equals(tag)) {
          return new ActivityConversionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conversion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTDOWN: {
        if ("layout/activity_count_down_0".equals(tag)) {
          return new ActivityCountDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_count_down is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATECALCULATOR: {
        if ("layout/activity_date_calculator_0".equals(tag)) {
          return new ActivityDateCalculatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_date_calculator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDAYNEWS: {
        if ("layout/activity_day_news_0".equals(tag)) {
          return new ActivityDayNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_day_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDAYNEWSPIC: {
        if ("layout/activity_day_news_pic_0".equals(tag)) {
          return new ActivityDayNewsPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_day_news_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDECIMALCONVERSION: {
        if ("layout/activity_decimal_conversion_0".equals(tag)) {
          return new ActivityDecimalConversionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_decimal_conversion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOODLE: {
        if ("layout/activity_doodle_0".equals(tag)) {
          return new ActivityDoodleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doodle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRAW: {
        if ("layout/activity_draw_0".equals(tag)) {
          return new ActivityDrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_draw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEFFECT: {
        if ("layout/activity_effect_0".equals(tag)) {
          return new ActivityEffectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_effect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXTRACTAUDIO: {
        if ("layout/activity_extract_audio_0".equals(tag)) {
          return new ActivityExtractAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_extract_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKWEBVIEW: {
        if ("layout/activity_feed_back_web_view_0".equals(tag)) {
          return new ActivityFeedBackWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back_web_view is invalid. Received: " + tag);
      }
      // Id 32, handled in group 0 since 31 / 50 = 0. The tag must be
      // layout/activity_flash_light_0. A view carrying the tag of torch_flashlight_dialog_layout
      // is a different layout, and passing it here throws.
      case  LAYOUT_ACTIVITYFLASHLIGHT: {
        if ("layout/activity_flash_light_0".equals(tag)) {
          return new ActivityFlashLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flash_light is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMELAYOUT: {
        if ("layout/activity_game_layout_0".equals(tag)) {
          return new ActivityGameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMELISTLAYOUT: {
        if ("layout/activity_game_list_layout_0".equals(tag)) {
          return new ActivityGameListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIF: {
        if ("layout/activity_gif_0".equals(tag)) {
          return new ActivityGifBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gif is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGITHUBADDRESSMAIN: {
        if ("layout/activity_github_address_main_0".equals(tag)) {
          return new ActivityGithubAddressMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_github_address_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOODMIRROR: {
        if ("layout/activity_good_mirror_0".equals(tag)) {
          return new ActivityGoodMirrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_good_mirror is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGPUCAMERA: {
        if ("layout/activity_gpu_camera_0".equals(tag)) {
          return new ActivityGpuCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gpu_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGPUIMAGE: {
        if ("layout/activity_gpu_image_0".equals(tag)) {
          return new ActivityGpuImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gpu_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGRAVITY: {
        if ("layout/activity_gravity_0".equals(tag)) {
          return new ActivityGravityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gravity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMLGETCODE: {
        if ("layout/activity_html_get_code_0".equals(tag)) {
          return new ActivityHtmlGetCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_html_get_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMLGETMAIN: {
        if ("layout/activity_html_get_main_0".equals(tag)) {
          return new ActivityHtmlGetMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_html_get_main is invalid. Received: " + tag);
      }
      // Id 43, still in group 0 because 42 / 50 = 0. The tag comparison is exact and
      // case-sensitive, since String.equals is used, so a differently cased or trimmed tag is
      // rejected with IllegalArgumentException.
      case  LAYOUT_ACTIVITYIDCARDCHECK: {
        if ("layout/activity_id_card_check_0".equals(tag)) {
          return new ActivityIdCardCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_id_card_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDIOM: {
        if ("layout/activity_idiom_0".equals(tag)) {
          return new ActivityIdiomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_idiom is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIPSITE: {
        if ("layout/activity_ip_site_0".equals(tag)) {
          return new ActivityIpSiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ip_site is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAMPLIGHT: {
        if ("layout/activity_lamp_light_0".equals(tag)) {
          return new ActivityLampLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lamp_light is invalid. Received: " + tag);
      }
      // activity_led1 here and activity_led2 in the next case differ by one character, and each
      // tag is compared exactly. A view inflated from one layout but bound with the other's
      // resource id is rejected rather than silently given the wrong binding class.
      case  LAYOUT_ACTIVITYLED1: {
        if ("layout/activity_led1_0".equals(tag)) {
          return new ActivityLed1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_led1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLED2: {
        if ("layout/activity_led2_0".equals(tag)) {
          return new ActivityLed2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_led2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEDSCREEN: {
        if ("layout/activity_led_screen_0".equals(tag)) {
          return new ActivityLedScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_led_screen is invalid. Received: " + tag);
      }
      // Final case of this method, id 50. The next id, 51, is sent to internalGetViewDataBinding1
      // by getDataBinder, so a case for it added here would never be reached through that path.
      case  LAYOUT_ACTIVITYLEVEL: {
        if ("layout/activity_level_0".equals(tag)) {
          return new ActivityLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_level is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the 50 cases, for example 0 for an unlisted
    // layout or any id from 51 upward. getDataBinder never calls this method with such an id,
    // because it filters out 0 and routes by group first.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for internal ids 51 to 100. An exact tag match
   * constructs the binding, a wrong tag throws IllegalArgumentException naming the expected
   * layout, and an id outside the range returns null.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First id of this group. Trace: the resource id of activity_level_second maps to 51, (51 -
      // 1) / 50 = 1 selects this method, and the tag layout/activity_level_second_0 yields an
      // ActivityLevelSecondBindingImpl.
      case  LAYOUT_ACTIVITYLEVELSECOND: {
        if ("layout/activity_level_second_0".equals(tag)) {
          return new ActivityLevelSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_level_second is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIGHT: {
        if ("layout/activity_light_0".equals(tag)) {
          return new ActivityLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVECHINA: {
        if ("layout/activity_live_china_0".equals(tag)) {
          return new ActivityLiveChinaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_china is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLUCKYWHEEL: {
        if ("layout/activity_lucky_wheel_0".equals(tag)) {
          return new ActivityLuckyWheelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lucky_wheel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAGICCAMERAFILTER: {
        if ("layout/activity_magic_camera_filter_0".equals(tag)) {
          return new ActivityMagicCameraFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_magic_camera_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAGNETIC: {
        if ("layout/activity_magnetic_0".equals(tag)) {
          return new ActivityMagneticBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_magnetic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMETALDETECTION: {
        if ("layout/activity_metal_detection_0".equals(tag)) {
          return new ActivityMetalDetectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_metal_detection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMIRROR: {
        if ("layout/activity_mirror_0".equals(tag)) {
          return new ActivityMirrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mirror is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORSECODE: {
        if ("layout/activity_morse_code_0".equals(tag)) {
          return new ActivityMorseCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_morse_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFICALNOTICE: {
        if ("layout/activity_offical_notice_0".equals(tag)) {
          return new ActivityOfficalNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offical_notice is invalid. Received: " + tag);
      }
      // Id 61, dispatched here because 60 / 50 = 1. A null tag cannot reach this comparison
      // through getDataBinder, which throws RuntimeException first, but a direct call with null
      // would end in IllegalArgumentException "... Received: null".
      case  LAYOUT_ACTIVITYPERMISSIONLISTLAYOUT: {
        if ("layout/activity_permission_list_layout_0".equals(tag)) {
          return new ActivityPermissionListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONEATTRIBUTION: {
        if ("layout/activity_phone_attribution_0".equals(tag)) {
          return new ActivityPhoneAttributionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_attribution is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTUREBLUR: {
        if ("layout/activity_picture_blur_0".equals(tag)) {
          return new ActivityPictureBlurBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_blur is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTURECOLOR: {
        if ("layout/activity_picture_color_0".equals(tag)) {
          return new ActivityPictureColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_color is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTURECOMPRESS: {
        if ("layout/activity_picture_compress_0".equals(tag)) {
          return new ActivityPictureCompressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_compress is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTUREGREY: {
        if ("layout/activity_picture_grey_0".equals(tag)) {
          return new ActivityPictureGreyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_grey is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTUREHIDE: {
        if ("layout/activity_picture_hide_0".equals(tag)) {
          return new ActivityPictureHideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_hide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTURELOWPOLY: {
        if ("layout/activity_picture_lowpoly_0".equals(tag)) {
          return new ActivityPictureLowpolyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_lowpoly is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTURENINE: {
        if ("layout/activity_picture_nine_0".equals(tag)) {
          return new ActivityPictureNineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_nine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTUREPIXEL: {
        if ("layout/activity_picture_pixel_0".equals(tag)) {
          return new ActivityPicturePixelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_pixel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTURESKETCH: {
        if ("layout/activity_picture_sketch_0".equals(tag)) {
          return new ActivityPictureSketchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_sketch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTURETEXT: {
        if ("layout/activity_picture_text_0".equals(tag)) {
          return new ActivityPictureTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTUREWATER: {
        if ("layout/activity_picture_water_0".equals(tag)) {
          return new ActivityPictureWaterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_water is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYSETTING: {
        if ("layout/activity_play_setting_0".equals(tag)) {
          return new ActivityPlaySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLUMB: {
        if ("layout/activity_plumb_0".equals(tag)) {
          return new ActivityPlumbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plumb is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROTRACTOR: {
        if ("layout/activity_protractor_0".equals(tag)) {
          return new ActivityProtractorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_protractor is invalid. Received: " + tag);
      }
      // activity_qr_code_with_logo and activity_qrcode_layout (next case) are different layouts
      // with different tags, ids 77 and 78. Each tag must be spelled exactly like its own layout
      // name, underscores included.
      case  LAYOUT_ACTIVITYQRCODEWITHLOGO: {
        if ("layout/activity_qr_code_with_logo_0".equals(tag)) {
          return new ActivityQrCodeWithLogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_code_with_logo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODELAYOUT: {
        if ("layout/activity_qrcode_layout_0".equals(tag)) {
          return new ActivityQrcodeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANDOMARTICLE: {
        if ("layout/activity_random_article_0".equals(tag)) {
          return new ActivityRandomArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_random_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRC4: {
        if ("layout/activity_rc4_0".equals(tag)) {
          return new ActivityRc4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rc4 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELATIVE: {
        if ("layout/activity_relative_0".equals(tag)) {
          return new ActivityRelativeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_relative is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELATIVESCALLCALCULATOR: {
        if ("layout/activity_relatives_call_calculator_0".equals(tag)) {
          return new ActivityRelativesCallCalculatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_relatives_call_calculator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROTATE: {
        if ("layout/activity_rotate_0".equals(tag)) {
          return new ActivityRotateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rotate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRUBBISH: {
        if ("layout/activity_rubbish_0".equals(tag)) {
          return new ActivityRubbishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rubbish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRULERLAYOUT: {
        if ("layout/activity_ruler_layout_0".equals(tag)) {
          return new ActivityRulerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ruler_layout is invalid. Received: " + tag);
      }
      // Id 86, from 85 / 50 = 1. activity_ruler_layout (85) and activity_ruler_second (86) are
      // neighbours but separate cases, each returning its own binding class only for its own tag.
      case  LAYOUT_ACTIVITYRULERSECOND: {
        if ("layout/activity_ruler_second_0".equals(tag)) {
          return new ActivityRulerSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ruler_second is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCREEN: {
        if ("layout/activity_screen_0".equals(tag)) {
          return new ActivityScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHLAYOUT: {
        if ("layout/activity_search_layout_0".equals(tag)) {
          return new ActivitySearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECONDPROTRACTOR: {
        if ("layout/activity_second_protractor_0".equals(tag)) {
          return new ActivitySecondProtractorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_second_protractor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOUND: {
        if ("layout/activity_sound_0".equals(tag)) {
          return new ActivitySoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sound is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOUNDCLEAN: {
        if ("layout/activity_sound_clean_0".equals(tag)) {
          return new ActivitySoundCleanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sound_clean is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTANDARDCALCULATOR: {
        if ("layout/activity_standard_calculator_0".equals(tag)) {
          return new ActivityStandardCalculatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_standard_calculator is invalid. Received: " + tag);
      }
      // Id 93 in group 1, because 92 / 50 = 1. activity_compass (18) and activity_compass_second
      // (19) are in group 0, so the three compass layouts are spread over two different switch
      // methods.
      case  LAYOUT_ACTIVITYTHIRDCOMPASS: {
        if ("layout/activity_third_compass_0".equals(tag)) {
          return new ActivityThirdCompassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_third_compass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATENOTICE: {
        if ("layout/activity_update_notice_0".equals(tag)) {
          return new ActivityUpdateNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSUALPHONE: {
        if ("layout/activity_usual_phone_0".equals(tag)) {
          return new ActivityUsualPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usual_phone is invalid. Received: " + tag);
      }
      // Id 96. Only the exact string layout/activity_utf8_0 is accepted, and any other non-null
      // tag produces an IllegalArgumentException whose message includes that tag via string
      // concatenation.
      case  LAYOUT_ACTIVITYUTF8: {
        if ("layout/activity_utf8_0".equals(tag)) {
          return new ActivityUtf8BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_utf8 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVALUECONVERSION: {
        if ("layout/activity_value_conversion_0".equals(tag)) {
          return new ActivityValueConversionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_value_conversion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVALUECONVERSIONTEMPERATURE: {
        if ("layout/activity_value_conversion_temperature_0".equals(tag)) {
          return new ActivityValueConversionTemperatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_value_conversion_temperature is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERTICALWALLPAPER: {
        if ("layout/activity_vertical_wallpaper_0".equals(tag)) {
          return new ActivityVerticalWallpaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vertical_wallpaper is invalid. Received: " + tag);
      }
      // Last case of this group, id 100. (100 - 1) / 50 = 1 keeps it here, while
      // activity_wallpaper_detail at 101 is in internalGetViewDataBinding2.
      case  LAYOUT_ACTIVITYWALLPAPER: {
        if ("layout/activity_wallpaper_0".equals(tag)) {
          return new ActivityWallpaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallpaper is invalid. Received: " + tag);
      }
    }
    // Returned for ids outside 51 to 100. getDataBinder does not take this path, because its group
    // arithmetic only sends ids in that range here, but a direct call with another id ends here.
    return null;
  }

  /**
   * Handles internal ids 101 to 126, the last 26 layouts. The group has room for ids up to 150,
   * since (150 - 1) / 50 = 2. Id 151 would give 3, for which getDataBinder has no case and would
   * return null.
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Trace: activity_wallpaper_detail is 101, (101 - 1) / 50 = 2, so getDataBinder calls this
      // method, and the tag layout/activity_wallpaper_detail_0 produces an
      // ActivityWallpaperDetailBindingImpl.
      case  LAYOUT_ACTIVITYWALLPAPERDETAIL: {
        if ("layout/activity_wallpaper_detail_0".equals(tag)) {
          return new ActivityWallpaperDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallpaper_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERCITYLAYOUT: {
        if ("layout/activity_weather_city_layout_0".equals(tag)) {
          return new ActivityWeatherCityLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_city_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERLAYOUT: {
        if ("layout/activity_weather_layout_0".equals(tag)) {
          return new ActivityWeatherLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBCODE: {
        if ("layout/activity_web_code_0".equals(tag)) {
          return new ActivityWebCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIFIDETECT: {
        if ("layout/activity_wifi_detect_0".equals(tag)) {
          return new ActivityWifiDetectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_detect is invalid. Received: " + tag);
      }
      // Id 106 from 105 / 50 = 2. activity_wifi_detect (105) and activity_wifi_scan (106) each
      // accept only their own tag, and wifi_detail_dialog_layout, at 126 in this same method,
      // accepts another.
      case  LAYOUT_ACTIVITYWIFISCAN: {
        if ("layout/activity_wifi_scan_0".equals(tag)) {
          return new ActivityWifiScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORDFIGURECONVERSION: {
        if ("layout/activity_word_figure_conversion_0".equals(tag)) {
          return new ActivityWordFigureConversionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_figure_conversion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZOOM: {
        if ("layout/activity_zoom_0".equals(tag)) {
          return new ActivityZoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zoom is invalid. Received: " + tag);
      }
      // First layout without the activity_ prefix. It is checked the same way, and its tag is
      // still "layout/" plus the exact layout name plus "_0".
      case  LAYOUT_CALENDARSETTINGLAYOUT: {
        if ("layout/calendar_setting_layout_0".equals(tag)) {
          return new CalendarSettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMSHEET: {
        if ("layout/dialog_bottom_sheet_0".equals(tag)) {
          return new DialogBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITLAYOT: {
        if ("layout/dialog_edit_layot_0".equals(tag)) {
          return new DialogEditLayotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_layot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAVATARTXDQ: {
        if ("layout/fragment_avatar_txdq_0".equals(tag)) {
          return new FragmentAvatarTxdqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_avatar_txdq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALENDARFRAGMENT: {
        if ("layout/fragment_calendar_fragment_0".equals(tag)) {
          return new FragmentCalendarFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar_fragment is invalid. Received: " + tag);
      }
      // The four places that mention a layout must agree: its LAYOUT_ constant, its put into
      // INTERNAL_LAYOUT_ID_LOOKUP, its case here with the tag literal, and its key in
      // InnerLayoutIdLookup. A mismatch in the tag literal alone makes every bind of that layout
      // throw IllegalArgumentException.
      case  LAYOUT_FRAGMENTDIALOGRECORDING: {
        if ("layout/fragment_dialog_recording_0".equals(tag)) {
          return new FragmentDialogRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_recording is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEFRAGMENT: {
        if ("layout/fragment_game_fragment_0".equals(tag)) {
          return new FragmentGameFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONEFRAGMENT: {
        if ("layout/fragment_phone_fragment_0".equals(tag)) {
          return new FragmentPhoneFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGFRAGMENT: {
        if ("layout/fragment_setting_fragment_0".equals(tag)) {
          return new FragmentSettingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBSTOREFRAGMENT: {
        if ("layout/fragment_web_store_fragment_0".equals(tag)) {
          return new FragmentWebStoreFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_store_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERWEATHERVIEWLAYOUT: {
        if ("layout/header_weather_view_layout_0".equals(tag)) {
          return new HeaderWeatherViewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_weather_view_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MORSECODEMAINACTIVITY: {
        if ("layout/morse_code_main_activity_0".equals(tag)) {
          return new MorseCodeMainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for morse_code_main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_RADIXEXCHANGEMAIN: {
        if ("layout/radix_exchange_main_0".equals(tag)) {
          return new RadixExchangeMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for radix_exchange_main is invalid. Received: " + tag);
      }
      case  LAYOUT_TORCHFLASHLIGHTDIALOGLAYOUT: {
        if ("layout/torch_flashlight_dialog_layout_0".equals(tag)) {
          return new TorchFlashlightDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for torch_flashlight_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSCODINGACTIVITYMAIN: {
        if ("layout/transcoding_activity_main_0".equals(tag)) {
          return new TranscodingActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transcoding_activity_main is invalid. Received: " + tag);
      }
      // Id 124 from 123 / 50 = 2. Its tag, layout/transcoding_fragment_base64_0, is distinct from
      // layout/activity_base64_0 in group 0, so each base64 layout gets only its own binding
      // class.
      case  LAYOUT_TRANSCODINGFRAGMENTBASE64: {
        if ("layout/transcoding_fragment_base64_0".equals(tag)) {
          return new TranscodingFragmentBase64BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transcoding_fragment_base64 is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSCODINGFRAGMENTMD5: {
        if ("layout/transcoding_fragment_md5_0".equals(tag)) {
          return new TranscodingFragmentMd5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transcoding_fragment_md5 is invalid. Received: " + tag);
      }
      // Id 126, the last case overall. A view tagged layout/wifi_detail_dialog_layout_0 and passed
      // with that layout's resource id becomes a WifiDetailDialogLayoutBindingImpl.
      case  LAYOUT_WIFIDETAILDIALOGLAYOUT: {
        if ("layout/wifi_detail_dialog_layout_0".equals(tag)) {
          return new WifiDetailDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wifi_detail_dialog_layout is invalid. Received: " + tag);
      }
    }
    // Returned for ids outside 101 to 126, for example an id of 127 declared as a constant and put
    // into the lookup but not given a case here.
    return null;
  }

  /**
   * Entry point for a single root view. It resolves layoutId to an internal id, requires the view
   * to carry a tag, and forwards to the switch method for the id's group. It returns null when
   * layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, throws RuntimeException for an untagged view of
   * a listed layout, and passes on the IllegalArgumentException from the switch methods when the
   * tag names a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so a resource id of a layout not
    // listed here gives 0 without any exception.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The > 0 test rejects that 0. Because internal ids start at 1, no listed layout is lost to
    // it.
    if(internalId > 0) {
      // The tag is read once and handed down, so the switch methods compare against the same
      // object this null check examined.
      final Object tag = view.getTag();
      // An untagged view of a listed layout fails here, before any switch is entered, with a
      // RuntimeException instead of the IllegalArgumentException with "Received: null" that a case
      // would throw.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // find which method will have it. -1 is necessary becausefirst id starts with 1;
      int methodIndex = (internalId - 1) / 50;
      // Worked values: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, id
      // 100 gives 99 / 50 = 1, id 101 gives 100 / 50 = 2, id 126 gives 125 / 50 = 2. Each group
      // lines up exactly with the range of cases in its method.
      switch(methodIndex) {
        // Ids 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Ids 51 to 100.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Ids 101 to 126. This is the last group; a methodIndex of 3 or more matches no case and
        // ends at return null below.
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
      }
    }
    // Reached for unlisted layout ids (internalId 0) and for a methodIndex without a case. A
    // listed layout with a wrong tag never gets here, because the switch methods throw instead.
    return null;
  }

  /**
   * Overload that takes an array of root views. It returns null for a null or empty array and for
   * any layoutId not listed here. For a listed layout it only requires views[0] to carry a tag,
   * throwing RuntimeException otherwise. No binding object is constructed on any path of this
   * method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause
    // ArrayIndexOutOfBoundsException and a null array cannot cause NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 for any resource id that was not put into
    // INTERNAL_LAYOUT_ID_LOOKUP.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is read; views[1] onward are not examined.
      Object tag = views[0].getTag();
      // An untagged first view of a listed layout throws, with the same message as the single-view
      // overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so callers of this overload receive null.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id through InnerLayoutIdLookup. It returns 0
   * for a null tag and for any string that is not one of the 126 keys. For example,
   * "layout/activity_gif_0" gives R.layout.activity_gif, while "layout/activity_gif" gives 0
   * because keys must match exactly.
   */
  @Override
  public int getLayoutId(String tag) {
    // For null the result is the same 0 an unknown tag gets; this check only skips the map lookup.
    if (tag == null) {
      return 0;
    }
    // The map stores Integer values, and HashMap.get returns null, not 0, for an absent key, so
    // the next line converts that case.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR field id into its name through InnerBrLookup. Only id 0 is stored, giving "_all";
   * SparseArray.get returns null for every other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // No default is substituted, so a caller asking for an unlisted id receives null and has to
    // handle it.
    return tmpVal;
  }

  /**
   * Returns a new two-element list on every call. These are the other mappers the data binding
   * library consults alongside this one, so layouts and BR ids of the base adapters and of
   * com.caldatra.base are served there and not here. The capacity of 2 matches the two additions.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx baseAdapters mapper is added first and the com.caldatra.base mapper second, and
    // the ArrayList keeps that insertion order for whoever iterates it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the com.caldatra.base module.
    result.add(new com.caldatra.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder for the BR id table. As a nested class, its static initializer runs the first
   * time sKeys is accessed, for example on the first convertBrIdToString call, not when
   * DataBinderMapperImpl itself is initialized.
   */
  public static class InnerBrLookup {
    /**
     * Initial capacity 1 for the single entry put below. SparseArray grows if more keys are added
     * later.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 maps to "_all", the only BR id this mapper can name; convertBrIdToString(0) returns
      // this string.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Static holder for the tag-to-layout table read by getLayoutId. Like InnerBrLookup, it is
   * initialized on the first access of sKeys, so the 126-entry map is built only when getLayoutId
   * is first called.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 126 is passed as the initial capacity. It is a sizing hint, and the map accepts all 126
     * entries however it rounds or grows internally.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(126);

    static {
      // Keys are the same layout/<name>_0 strings the switch methods compare against, and values
      // are the resource ids INTERNAL_LAYOUT_ID_LOOKUP accepts. Example round trip:
      // "layout/activity_about_us_layout_0" gives R.layout.activity_about_us_layout, which maps to
      // internal 1, which is group 0 and yields ActivityAboutUsLayoutBindingImpl when the view
      // carries that tag.
      sKeys.put("layout/activity_about_us_layout_0", com.caldatra.spirit.R.layout.activity_about_us_layout);
      sKeys.put("layout/activity_agree_ment_0", com.caldatra.spirit.R.layout.activity_agree_ment);
      sKeys.put("layout/activity_app_store_layout_0", com.caldatra.spirit.R.layout.activity_app_store_layout);
      sKeys.put("layout/activity_avatar_0", com.caldatra.spirit.R.layout.activity_avatar);
      sKeys.put("layout/activity_avatar_detail_0", com.caldatra.spirit.R.layout.activity_avatar_detail);
      sKeys.put("layout/activity_base64_0", com.caldatra.spirit.R.layout.activity_base64);
      sKeys.put("layout/activity_battery_0", com.caldatra.spirit.R.layout.activity_battery);
      sKeys.put("layout/activity_bmi_calculate_0", com.caldatra.spirit.R.layout.activity_bmi_calculate);
      sKeys.put("layout/activity_bmi_result_0", com.caldatra.spirit.R.layout.activity_bmi_result);
      sKeys.put("layout/activity_caculate_rates_0", com.caldatra.spirit.R.layout.activity_caculate_rates);
      sKeys.put("layout/activity_calc_0", com.caldatra.spirit.R.layout.activity_calc);
      sKeys.put("layout/activity_calendar_layout_0", com.caldatra.spirit.R.layout.activity_calendar_layout);
      sKeys.put("layout/activity_change_voice_layout_0", com.caldatra.spirit.R.layout.activity_change_voice_layout);
      sKeys.put("layout/activity_change_volume_layout_0", com.caldatra.spirit.R.layout.activity_change_volume_layout);
      sKeys.put("layout/activity_clock_0", com.caldatra.spirit.R.layout.activity_clock);
      sKeys.put("layout/activity_color_picture_0", com.caldatra.spirit.R.layout.activity_color_picture);
      sKeys.put("layout/activity_common_text_0", com.caldatra.spirit.R.layout.activity_common_text);
      sKeys.put("layout/activity_compass_0", com.caldatra.spirit.R.layout.activity_compass);
      sKeys.put("layout/activity_compass_second_0", com.caldatra.spirit.R.layout.activity_compass_second);
      sKeys.put("layout/activity_conversion_0", com.caldatra.spirit.R.layout.activity_conversion);
      sKeys.put("layout/activity_count_down_0", com.caldatra.spirit.R.layout.activity_count_down);
      sKeys.put("layout/activity_date_calculator_0", com.caldatra.spirit.R.layout.activity_date_calculator);
      sKeys.put("layout/activity_day_news_0", com.caldatra.spirit.R.layout.activity_day_news);
      sKeys.put("layout/activity_day_news_pic_0", com.caldatra.spirit.R.layout.activity_day_news_pic);
      sKeys.put("layout/activity_decimal_conversion_0", com.caldatra.spirit.R.layout.activity_decimal_conversion);
      sKeys.put("layout/activity_doodle_0", com.caldatra.spirit.R.layout.activity_doodle);
      sKeys.put("layout/activity_draw_0", com.caldatra.spirit.R.layout.activity_draw);
      sKeys.put("layout/activity_effect_0", com.caldatra.spirit.R.layout.activity_effect);
      sKeys.put("layout/activity_extract_audio_0", com.caldatra.spirit.R.layout.activity_extract_audio);
      sKeys.put("layout/activity_feed_back_0", com.caldatra.spirit.R.layout.activity_feed_back);
      sKeys.put("layout/activity_feed_back_web_view_0", com.caldatra.spirit.R.layout.activity_feed_back_web_view);
      sKeys.put("layout/activity_flash_light_0", com.caldatra.spirit.R.layout.activity_flash_light);
      sKeys.put("layout/activity_game_layout_0", com.caldatra.spirit.R.layout.activity_game_layout);
      sKeys.put("layout/activity_game_list_layout_0", com.caldatra.spirit.R.layout.activity_game_list_layout);
      sKeys.put("layout/activity_gif_0", com.caldatra.spirit.R.layout.activity_gif);
      sKeys.put("layout/activity_github_address_main_0", com.caldatra.spirit.R.layout.activity_github_address_main);
      sKeys.put("layout/activity_good_mirror_0", com.caldatra.spirit.R.layout.activity_good_mirror);
      sKeys.put("layout/activity_gpu_camera_0", com.caldatra.spirit.R.layout.activity_gpu_camera);
      sKeys.put("layout/activity_gpu_image_0", com.caldatra.spirit.R.layout.activity_gpu_image);
      sKeys.put("layout/activity_gravity_0", com.caldatra.spirit.R.layout.activity_gravity);
      sKeys.put("layout/activity_html_get_code_0", com.caldatra.spirit.R.layout.activity_html_get_code);
      sKeys.put("layout/activity_html_get_main_0", com.caldatra.spirit.R.layout.activity_html_get_main);
      sKeys.put("layout/activity_id_card_check_0", com.caldatra.spirit.R.layout.activity_id_card_check);
      sKeys.put("layout/activity_idiom_0", com.caldatra.spirit.R.layout.activity_idiom);
      sKeys.put("layout/activity_ip_site_0", com.caldatra.spirit.R.layout.activity_ip_site);
      sKeys.put("layout/activity_lamp_light_0", com.caldatra.spirit.R.layout.activity_lamp_light);
      sKeys.put("layout/activity_led1_0", com.caldatra.spirit.R.layout.activity_led1);
      sKeys.put("layout/activity_led2_0", com.caldatra.spirit.R.layout.activity_led2);
      sKeys.put("layout/activity_led_screen_0", com.caldatra.spirit.R.layout.activity_led_screen);
      // activity_level here and activity_level_second on the next line sit on either side of the
      // 50/51 group boundary. This map has no notion of groups and only pairs a tag with a
      // resource id.
      sKeys.put("layout/activity_level_0", com.caldatra.spirit.R.layout.activity_level);
      sKeys.put("layout/activity_level_second_0", com.caldatra.spirit.R.layout.activity_level_second);
      sKeys.put("layout/activity_light_0", com.caldatra.spirit.R.layout.activity_light);
      sKeys.put("layout/activity_live_china_0", com.caldatra.spirit.R.layout.activity_live_china);
      sKeys.put("layout/activity_lucky_wheel_0", com.caldatra.spirit.R.layout.activity_lucky_wheel);
      sKeys.put("layout/activity_magic_camera_filter_0", com.caldatra.spirit.R.layout.activity_magic_camera_filter);
      sKeys.put("layout/activity_magnetic_0", com.caldatra.spirit.R.layout.activity_magnetic);
      sKeys.put("layout/activity_metal_detection_0", com.caldatra.spirit.R.layout.activity_metal_detection);
      sKeys.put("layout/activity_mirror_0", com.caldatra.spirit.R.layout.activity_mirror);
      sKeys.put("layout/activity_morse_code_0", com.caldatra.spirit.R.layout.activity_morse_code);
      sKeys.put("layout/activity_offical_notice_0", com.caldatra.spirit.R.layout.activity_offical_notice);
      sKeys.put("layout/activity_permission_list_layout_0", com.caldatra.spirit.R.layout.activity_permission_list_layout);
      sKeys.put("layout/activity_phone_attribution_0", com.caldatra.spirit.R.layout.activity_phone_attribution);
      sKeys.put("layout/activity_picture_blur_0", com.caldatra.spirit.R.layout.activity_picture_blur);
      sKeys.put("layout/activity_picture_color_0", com.caldatra.spirit.R.layout.activity_picture_color);
      sKeys.put("layout/activity_picture_compress_0", com.caldatra.spirit.R.layout.activity_picture_compress);
      sKeys.put("layout/activity_picture_grey_0", com.caldatra.spirit.R.layout.activity_picture_grey);
      sKeys.put("layout/activity_picture_hide_0", com.caldatra.spirit.R.layout.activity_picture_hide);
      sKeys.put("layout/activity_picture_lowpoly_0", com.caldatra.spirit.R.layout.activity_picture_lowpoly);
      sKeys.put("layout/activity_picture_nine_0", com.caldatra.spirit.R.layout.activity_picture_nine);
      sKeys.put("layout/activity_picture_pixel_0", com.caldatra.spirit.R.layout.activity_picture_pixel);
      sKeys.put("layout/activity_picture_sketch_0", com.caldatra.spirit.R.layout.activity_picture_sketch);
      sKeys.put("layout/activity_picture_text_0", com.caldatra.spirit.R.layout.activity_picture_text);
      sKeys.put("layout/activity_picture_water_0", com.caldatra.spirit.R.layout.activity_picture_water);
      sKeys.put("layout/activity_play_setting_0", com.caldatra.spirit.R.layout.activity_play_setting);
      sKeys.put("layout/activity_plumb_0", com.caldatra.spirit.R.layout.activity_plumb);
      sKeys.put("layout/activity_protractor_0", com.caldatra.spirit.R.layout.activity_protractor);
      sKeys.put("layout/activity_qr_code_with_logo_0", com.caldatra.spirit.R.layout.activity_qr_code_with_logo);
      sKeys.put("layout/activity_qrcode_layout_0", com.caldatra.spirit.R.layout.activity_qrcode_layout);
      sKeys.put("layout/activity_random_article_0", com.caldatra.spirit.R.layout.activity_random_article);
      sKeys.put("layout/activity_rc4_0", com.caldatra.spirit.R.layout.activity_rc4);
      sKeys.put("layout/activity_relative_0", com.caldatra.spirit.R.layout.activity_relative);
      sKeys.put("layout/activity_relatives_call_calculator_0", com.caldatra.spirit.R.layout.activity_relatives_call_calculator);
      sKeys.put("layout/activity_rotate_0", com.caldatra.spirit.R.layout.activity_rotate);
      sKeys.put("layout/activity_rubbish_0", com.caldatra.spirit.R.layout.activity_rubbish);
      sKeys.put("layout/activity_ruler_layout_0", com.caldatra.spirit.R.layout.activity_ruler_layout);
      sKeys.put("layout/activity_ruler_second_0", com.caldatra.spirit.R.layout.activity_ruler_second);
      sKeys.put("layout/activity_screen_0", com.caldatra.spirit.R.layout.activity_screen);
      sKeys.put("layout/activity_search_layout_0", com.caldatra.spirit.R.layout.activity_search_layout);
      sKeys.put("layout/activity_second_protractor_0", com.caldatra.spirit.R.layout.activity_second_protractor);
      sKeys.put("layout/activity_sound_0", com.caldatra.spirit.R.layout.activity_sound);
      sKeys.put("layout/activity_sound_clean_0", com.caldatra.spirit.R.layout.activity_sound_clean);
      sKeys.put("layout/activity_standard_calculator_0", com.caldatra.spirit.R.layout.activity_standard_calculator);
      sKeys.put("layout/activity_third_compass_0", com.caldatra.spirit.R.layout.activity_third_compass);
      sKeys.put("layout/activity_update_notice_0", com.caldatra.spirit.R.layout.activity_update_notice);
      sKeys.put("layout/activity_usual_phone_0", com.caldatra.spirit.R.layout.activity_usual_phone);
      sKeys.put("layout/activity_utf8_0", com.caldatra.spirit.R.layout.activity_utf8);
      sKeys.put("layout/activity_value_conversion_0", com.caldatra.spirit.R.layout.activity_value_conversion);
      sKeys.put("layout/activity_value_conversion_temperature_0", com.caldatra.spirit.R.layout.activity_value_conversion_temperature);
      sKeys.put("layout/activity_vertical_wallpaper_0", com.caldatra.spirit.R.layout.activity_vertical_wallpaper);
      sKeys.put("layout/activity_wallpaper_0", com.caldatra.spirit.R.layout.activity_wallpaper);
      sKeys.put("layout/activity_wallpaper_detail_0", com.caldatra.spirit.R.layout.activity_wallpaper_detail);
      sKeys.put("layout/activity_weather_city_layout_0", com.caldatra.spirit.R.layout.activity_weather_city_layout);
      sKeys.put("layout/activity_weather_layout_0", com.caldatra.spirit.R.layout.activity_weather_layout);
      sKeys.put("layout/activity_web_code_0", com.caldatra.spirit.R.layout.activity_web_code);
      sKeys.put("layout/activity_wifi_detect_0", com.caldatra.spirit.R.layout.activity_wifi_detect);
      sKeys.put("layout/activity_wifi_scan_0", com.caldatra.spirit.R.layout.activity_wifi_scan);
      sKeys.put("layout/activity_word_figure_conversion_0", com.caldatra.spirit.R.layout.activity_word_figure_conversion);
      sKeys.put("layout/activity_zoom_0", com.caldatra.spirit.R.layout.activity_zoom);
      // Tags without the activity_ prefix follow the same shape.
      // "layout/calendar_setting_layout_0" gives R.layout.calendar_setting_layout, which
      // getDataBinder turns into internal id 109 and dispatches to internalGetViewDataBinding2.
      sKeys.put("layout/calendar_setting_layout_0", com.caldatra.spirit.R.layout.calendar_setting_layout);
      sKeys.put("layout/dialog_bottom_sheet_0", com.caldatra.spirit.R.layout.dialog_bottom_sheet);
      sKeys.put("layout/dialog_edit_layot_0", com.caldatra.spirit.R.layout.dialog_edit_layot);
      sKeys.put("layout/fragment_avatar_txdq_0", com.caldatra.spirit.R.layout.fragment_avatar_txdq);
      sKeys.put("layout/fragment_calendar_fragment_0", com.caldatra.spirit.R.layout.fragment_calendar_fragment);
      sKeys.put("layout/fragment_dialog_recording_0", com.caldatra.spirit.R.layout.fragment_dialog_recording);
      sKeys.put("layout/fragment_game_fragment_0", com.caldatra.spirit.R.layout.fragment_game_fragment);
      sKeys.put("layout/fragment_phone_fragment_0", com.caldatra.spirit.R.layout.fragment_phone_fragment);
      sKeys.put("layout/fragment_setting_fragment_0", com.caldatra.spirit.R.layout.fragment_setting_fragment);
      sKeys.put("layout/fragment_web_store_fragment_0", com.caldatra.spirit.R.layout.fragment_web_store_fragment);
      sKeys.put("layout/header_weather_view_layout_0", com.caldatra.spirit.R.layout.header_weather_view_layout);
      sKeys.put("layout/morse_code_main_activity_0", com.caldatra.spirit.R.layout.morse_code_main_activity);
      sKeys.put("layout/radix_exchange_main_0", com.caldatra.spirit.R.layout.radix_exchange_main);
      sKeys.put("layout/torch_flashlight_dialog_layout_0", com.caldatra.spirit.R.layout.torch_flashlight_dialog_layout);
      sKeys.put("layout/transcoding_activity_main_0", com.caldatra.spirit.R.layout.transcoding_activity_main);
      sKeys.put("layout/transcoding_fragment_base64_0", com.caldatra.spirit.R.layout.transcoding_fragment_base64);
      sKeys.put("layout/transcoding_fragment_md5_0", com.caldatra.spirit.R.layout.transcoding_fragment_md5);
      // Final entry; the map then holds 126 keys, one per internal id. HashMap.put with an
      // existing key replaces its value instead of adding a second entry, so a repeated tag would
      // leave the map smaller than 126.
      sKeys.put("layout/wifi_detail_dialog_layout_0", com.caldatra.spirit.R.layout.wifi_detail_dialog_layout);
    }
  }
}
