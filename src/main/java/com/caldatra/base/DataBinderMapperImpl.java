/*
 * Maps this module's layout resource ids and root-view tags to the binding classes that wrap
 * inflated views. A layout resource id is first turned into a local index from 1 to 26 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that index, checks the root view's tag
 * string and constructs the matching binding implementation. InnerLayoutIdLookup runs the reverse
 * path, from tag string to layout resource id, and InnerBrLookup turns binding variable ids into
 * names. All tables are static and filled once in static initializers, so the forward table, the
 * switch and InnerLayoutIdLookup must list the same 26 layouts for lookups in both directions to
 * agree.
 */
package com.caldatra.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatra.base.databinding.ActivityBottomWebviewBindingImpl;
import com.caldatra.base.databinding.ActivityCommonWebviewBindingImpl;
import com.caldatra.base.databinding.ActivityGameFullWebviewBindingImpl;
import com.caldatra.base.databinding.ActivityGameWebviewBindingImpl;
import com.caldatra.base.databinding.ActivityNewWebviewBindingImpl;
import com.caldatra.base.databinding.ActivityNewWebviewFullBindingImpl;
import com.caldatra.base.databinding.ActivityNewWebviewX5BindingImpl;
import com.caldatra.base.databinding.ActivityNewWebviewX5NoadBindingImpl;
import com.caldatra.base.databinding.ActivitySenceWebviewBindingImpl;
import com.caldatra.base.databinding.ActivityWikiFullWebviewBindingImpl;
import com.caldatra.base.databinding.ActivityWikiWebviewBindingImpl;
import com.caldatra.base.databinding.AppShowDialogLayoutBindingImpl;
import com.caldatra.base.databinding.CommonDialogLayoutBindingImpl;
import com.caldatra.base.databinding.CommonTitleBlackLayoutBindingImpl;
import com.caldatra.base.databinding.CommonTitleCollectLayoutBindingImpl;
import com.caldatra.base.databinding.DialogCaixiGodLayoutBindingImpl;
import com.caldatra.base.databinding.DialogueAgreementBindingImpl;
import com.caldatra.base.databinding.DialogueIgnoreUpdateBindingImpl;
import com.caldatra.base.databinding.DrawTypeItemListBindingImpl;
import com.caldatra.base.databinding.DrawTypeListLayoutBindingImpl;
import com.caldatra.base.databinding.LoadingDialogLayoutBindingImpl;
import com.caldatra.base.databinding.PgyerUpdateDialogLayoutBindingImpl;
import com.caldatra.base.databinding.PopupWindowCalendarSelectorBindingImpl;
import com.caldatra.base.databinding.PopupWindowCalendarSelectorSolarBindingImpl;
import com.caldatra.base.databinding.RulerDialogLayoutBindingImpl;
import com.caldatra.base.databinding.UpdateDialogLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 26 with no gaps and no repeats. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of these
   * layouts". A new layout needs the next free index here, a put in the static block below, a case
   * in the switch and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYBOTTOMWEBVIEW = 1;

  private static final int LAYOUT_ACTIVITYCOMMONWEBVIEW = 2;

  private static final int LAYOUT_ACTIVITYGAMEFULLWEBVIEW = 3;

  private static final int LAYOUT_ACTIVITYGAMEWEBVIEW = 4;

  private static final int LAYOUT_ACTIVITYNEWWEBVIEW = 5;

  private static final int LAYOUT_ACTIVITYNEWWEBVIEWFULL = 6;

  private static final int LAYOUT_ACTIVITYNEWWEBVIEWX5 = 7;

  private static final int LAYOUT_ACTIVITYNEWWEBVIEWX5NOAD = 8;

  private static final int LAYOUT_ACTIVITYSENCEWEBVIEW = 9;

  private static final int LAYOUT_ACTIVITYWIKIFULLWEBVIEW = 10;

  private static final int LAYOUT_ACTIVITYWIKIWEBVIEW = 11;

  private static final int LAYOUT_APPSHOWDIALOGLAYOUT = 12;

  private static final int LAYOUT_COMMONDIALOGLAYOUT = 13;

  private static final int LAYOUT_COMMONTITLEBLACKLAYOUT = 14;

  private static final int LAYOUT_COMMONTITLECOLLECTLAYOUT = 15;

  private static final int LAYOUT_DIALOGCAIXIGODLAYOUT = 16;

  private static final int LAYOUT_DIALOGUEAGREEMENT = 17;

  private static final int LAYOUT_DIALOGUEIGNOREUPDATE = 18;

  private static final int LAYOUT_DRAWTYPEITEMLIST = 19;

  private static final int LAYOUT_DRAWTYPELISTLAYOUT = 20;

  private static final int LAYOUT_LOADINGDIALOGLAYOUT = 21;

  private static final int LAYOUT_PGYERUPDATEDIALOGLAYOUT = 22;

  private static final int LAYOUT_POPUPWINDOWCALENDARSELECTOR = 23;

  private static final int LAYOUT_POPUPWINDOWCALENDARSELECTORSOLAR = 24;

  private static final int LAYOUT_RULERDIALOGLAYOUT = 25;

  private static final int LAYOUT_UPDATEDIALOGLAYOUT = 26;

  /**
   * Translates an R.layout resource id, an arbitrary large int, into the small local index the
   * switch in getDataBinder uses. The 26 passed to the constructor is only an initial capacity;
   * the array grows if more entries are put.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table;
    // each resource id maps to exactly one index, for example R.layout.dialogue_agreement to 17.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.activity_bottom_webview, LAYOUT_ACTIVITYBOTTOMWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.activity_common_webview, LAYOUT_ACTIVITYCOMMONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.activity_game_full_webview, LAYOUT_ACTIVITYGAMEFULLWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.activity_game_webview, LAYOUT_ACTIVITYGAMEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.activity_new_webview, LAYOUT_ACTIVITYNEWWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.activity_new_webview_full, LAYOUT_ACTIVITYNEWWEBVIEWFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.activity_new_webview_x5, LAYOUT_ACTIVITYNEWWEBVIEWX5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.activity_new_webview_x5_noad, LAYOUT_ACTIVITYNEWWEBVIEWX5NOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.activity_sence_webview, LAYOUT_ACTIVITYSENCEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.activity_wiki_full_webview, LAYOUT_ACTIVITYWIKIFULLWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.activity_wiki_webview, LAYOUT_ACTIVITYWIKIWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.app_show_dialog_layout, LAYOUT_APPSHOWDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.common_dialog_layout, LAYOUT_COMMONDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.common_title_black_layout, LAYOUT_COMMONTITLEBLACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.common_title_collect_layout, LAYOUT_COMMONTITLECOLLECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.dialog_caixi_god_layout, LAYOUT_DIALOGCAIXIGODLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.dialogue_agreement, LAYOUT_DIALOGUEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.dialogue_ignore_update, LAYOUT_DIALOGUEIGNOREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.draw_type_item_list, LAYOUT_DRAWTYPEITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.draw_type_list_layout, LAYOUT_DRAWTYPELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.loading_dialog_layout, LAYOUT_LOADINGDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.pgyer_update_dialog_layout, LAYOUT_PGYERUPDATEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.popup_window_calendar_selector, LAYOUT_POPUPWINDOWCALENDARSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.popup_window_calendar_selector_solar, LAYOUT_POPUPWINDOWCALENDARSELECTORSOLAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.ruler_dialog_layout, LAYOUT_RULERDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caldatra.base.R.layout.update_dialog_layout, LAYOUT_UPDATEDIALOGLAYOUT);
  }

  /**
   * Builds the binding for a single inflated root view from the layout resource id the caller
   * inflated. An id outside this module's 26 layouts yields null rather than an exception. A known
   * layout whose root view has a missing or mismatched tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialogue_agreement yields 17 (LAYOUT_DIALOGUEAGREEMENT), while a resource
    // id never put into the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Indexes start at 1, so this test alone separates known layouts from unknown ones; unknown
    // ones fall through to the null return at the end.
    if(localizedLayoutId > 0) {
      // The root tag is read only for known layouts, so an unknown layout with an untagged view
      // still just gets null.
      final Object tag = view.getTag();
      // A known layout inflated without a root tag cannot be matched to a binding class, so this
      // fails with RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against one exact string and either returns a new binding
      // wrapping the view or throws. No case breaks or falls through, and every index from 1 to 26
      // has a case, so a known layout never leaves the switch without returning or throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOTTOMWEBVIEW: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String with
          // another name or suffix, simply counts as a mismatch.
          if ("layout/activity_bottom_webview_0".equals(tag)) {
            return new ActivityBottomWebviewBindingImpl(component, view);
          }
          // The message carries the received tag, so a mismatch between the layout id passed in
          // and the root view's tag can be traced.
          throw new IllegalArgumentException("The tag for activity_bottom_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONWEBVIEW: {
          if ("layout/activity_common_webview_0".equals(tag)) {
            return new ActivityCommonWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEFULLWEBVIEW: {
          if ("layout/activity_game_full_webview_0".equals(tag)) {
            return new ActivityGameFullWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_full_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEWEBVIEW: {
          if ("layout/activity_game_webview_0".equals(tag)) {
            return new ActivityGameWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWWEBVIEW: {
          if ("layout/activity_new_webview_0".equals(tag)) {
            return new ActivityNewWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWWEBVIEWFULL: {
          if ("layout/activity_new_webview_full_0".equals(tag)) {
            return new ActivityNewWebviewFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_webview_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWWEBVIEWX5: {
          if ("layout/activity_new_webview_x5_0".equals(tag)) {
            return new ActivityNewWebviewX5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_webview_x5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWWEBVIEWX5NOAD: {
          if ("layout/activity_new_webview_x5_noad_0".equals(tag)) {
            return new ActivityNewWebviewX5NoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_webview_x5_noad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENCEWEBVIEW: {
          if ("layout/activity_sence_webview_0".equals(tag)) {
            return new ActivitySenceWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sence_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIKIFULLWEBVIEW: {
          if ("layout/activity_wiki_full_webview_0".equals(tag)) {
            return new ActivityWikiFullWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wiki_full_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIKIWEBVIEW: {
          if ("layout/activity_wiki_webview_0".equals(tag)) {
            return new ActivityWikiWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wiki_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_APPSHOWDIALOGLAYOUT: {
          if ("layout/app_show_dialog_layout_0".equals(tag)) {
            return new AppShowDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_show_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDIALOGLAYOUT: {
          if ("layout/common_dialog_layout_0".equals(tag)) {
            return new CommonDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTITLEBLACKLAYOUT: {
          if ("layout/common_title_black_layout_0".equals(tag)) {
            return new CommonTitleBlackLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_title_black_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTITLECOLLECTLAYOUT: {
          if ("layout/common_title_collect_layout_0".equals(tag)) {
            return new CommonTitleCollectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_title_collect_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCAIXIGODLAYOUT: {
          if ("layout/dialog_caixi_god_layout_0".equals(tag)) {
            return new DialogCaixiGodLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_caixi_god_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUEAGREEMENT: {
          // Continuing the example, index 17 reaches this case; a root tag of
          // "layout/dialogue_agreement_0" yields a DialogueAgreementBindingImpl built from the
          // component and view, and any other tag throws below.
          if ("layout/dialogue_agreement_0".equals(tag)) {
            return new DialogueAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialogue_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUEIGNOREUPDATE: {
          if ("layout/dialogue_ignore_update_0".equals(tag)) {
            return new DialogueIgnoreUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialogue_ignore_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWTYPEITEMLIST: {
          if ("layout/draw_type_item_list_0".equals(tag)) {
            return new DrawTypeItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for draw_type_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWTYPELISTLAYOUT: {
          if ("layout/draw_type_list_layout_0".equals(tag)) {
            return new DrawTypeListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for draw_type_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGDIALOGLAYOUT: {
          if ("layout/loading_dialog_layout_0".equals(tag)) {
            return new LoadingDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PGYERUPDATEDIALOGLAYOUT: {
          if ("layout/pgyer_update_dialog_layout_0".equals(tag)) {
            return new PgyerUpdateDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgyer_update_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWCALENDARSELECTOR: {
          if ("layout/popup_window_calendar_selector_0".equals(tag)) {
            return new PopupWindowCalendarSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_calendar_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWCALENDARSELECTORSOLAR: {
          if ("layout/popup_window_calendar_selector_solar_0".equals(tag)) {
            return new PopupWindowCalendarSelectorSolarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_calendar_selector_solar is invalid. Received: " + tag);
        }
        case  LAYOUT_RULERDIALOGLAYOUT: {
          if ("layout/ruler_dialog_layout_0".equals(tag)) {
            return new RulerDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ruler_dialog_layout is invalid. Received: " + tag);
        }
        // Index 26 is the highest value the forward table stores, so this is the last case any
        // lookup can reach.
        case  LAYOUT_UPDATEDIALOGLAYOUT: {
          if ("layout/update_dialog_layout_0".equals(tag)) {
            return new UpdateDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is missing from INTERNAL_LAYOUT_ID_LOOKUP, since every
    // known index returns or throws inside the switch.
    return null;
  }

  /**
   * Variant for inflations that produce several root views. No path here constructs a binding: it
   * returns null for every input it does not throw on, and it throws only when the layout is known
   * and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: given a root tag such as
   * "layout/dialogue_agreement_0" it returns R.layout.dialogue_agreement from InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, the same result an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent tag, and unboxing that null would throw
    // NullPointerException, so the boxed value is checked before it becomes an int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Only id 0 is known, giving
   * "_all"; SparseArray.get returns null for any other id, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new one-element list holding a new base-adapters mapper from the data
   * binding library as this mapper's only dependency; the list capacity of 1 matches that single
   * entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table convertBrIdToString reads; it is filled once in its static initializer and no
   * shown code changes it afterwards.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so any other id looked up here yields null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId. Each key is the exact string getDataBinder compares a
   * root tag against. Each value is a resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local
   * index. A key added here without a matching forward entry lets getLayoutId recognise a tag for
   * which getDataBinder still returns null.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 26 is an initial capacity, not a limit: HashMap rounds it up to 32 buckets with a resize
     * threshold of 24 at the default load factor of 0.75, so putting these 26 entries triggers one
     * resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Trace: the tag "layout/activity_bottom_webview_0" gives R.layout.activity_bottom_webview
      // here. INTERNAL_LAYOUT_ID_LOOKUP turns that id into 1, the index of the first case in
      // getDataBinder, and that case accepts the same tag.
      sKeys.put("layout/activity_bottom_webview_0", com.caldatra.base.R.layout.activity_bottom_webview);
      sKeys.put("layout/activity_common_webview_0", com.caldatra.base.R.layout.activity_common_webview);
      sKeys.put("layout/activity_game_full_webview_0", com.caldatra.base.R.layout.activity_game_full_webview);
      sKeys.put("layout/activity_game_webview_0", com.caldatra.base.R.layout.activity_game_webview);
      sKeys.put("layout/activity_new_webview_0", com.caldatra.base.R.layout.activity_new_webview);
      sKeys.put("layout/activity_new_webview_full_0", com.caldatra.base.R.layout.activity_new_webview_full);
      sKeys.put("layout/activity_new_webview_x5_0", com.caldatra.base.R.layout.activity_new_webview_x5);
      sKeys.put("layout/activity_new_webview_x5_noad_0", com.caldatra.base.R.layout.activity_new_webview_x5_noad);
      sKeys.put("layout/activity_sence_webview_0", com.caldatra.base.R.layout.activity_sence_webview);
      sKeys.put("layout/activity_wiki_full_webview_0", com.caldatra.base.R.layout.activity_wiki_full_webview);
      sKeys.put("layout/activity_wiki_webview_0", com.caldatra.base.R.layout.activity_wiki_webview);
      sKeys.put("layout/app_show_dialog_layout_0", com.caldatra.base.R.layout.app_show_dialog_layout);
      sKeys.put("layout/common_dialog_layout_0", com.caldatra.base.R.layout.common_dialog_layout);
      sKeys.put("layout/common_title_black_layout_0", com.caldatra.base.R.layout.common_title_black_layout);
      sKeys.put("layout/common_title_collect_layout_0", com.caldatra.base.R.layout.common_title_collect_layout);
      sKeys.put("layout/dialog_caixi_god_layout_0", com.caldatra.base.R.layout.dialog_caixi_god_layout);
      sKeys.put("layout/dialogue_agreement_0", com.caldatra.base.R.layout.dialogue_agreement);
      sKeys.put("layout/dialogue_ignore_update_0", com.caldatra.base.R.layout.dialogue_ignore_update);
      sKeys.put("layout/draw_type_item_list_0", com.caldatra.base.R.layout.draw_type_item_list);
      sKeys.put("layout/draw_type_list_layout_0", com.caldatra.base.R.layout.draw_type_list_layout);
      sKeys.put("layout/loading_dialog_layout_0", com.caldatra.base.R.layout.loading_dialog_layout);
      sKeys.put("layout/pgyer_update_dialog_layout_0", com.caldatra.base.R.layout.pgyer_update_dialog_layout);
      sKeys.put("layout/popup_window_calendar_selector_0", com.caldatra.base.R.layout.popup_window_calendar_selector);
      sKeys.put("layout/popup_window_calendar_selector_solar_0", com.caldatra.base.R.layout.popup_window_calendar_selector_solar);
      sKeys.put("layout/ruler_dialog_layout_0", com.caldatra.base.R.layout.ruler_dialog_layout);
      sKeys.put("layout/update_dialog_layout_0", com.caldatra.base.R.layout.update_dialog_layout);
    }
  }
}
