/*
 * Lets the data-binding runtime turn an inflated layout of this app module into its binding class.
 * A layout resource id is first narrowed to a small local id, and that local id picks the binding
 * class. The root view's tag must then match the name expected for that layout, or the call fails.
 * The reverse lookups go the other way: getLayoutId turns a tag back into a layout resource id,
 * and convertBrIdToString turns a bindable-property id into a name. Both lookups live in nested
 * holder classes. collectDependencies adds the base adapters mapper, so the runtime consults it
 * alongside this one.
 */
package com.caldatra.ink;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatra.databinding.ActivityMainBindingImpl;
import com.caldatra.databinding.FragmentGameFragmentBindingImpl;
import com.caldatra.databinding.FragmentIndexLayoutBindingImpl;
import com.caldatra.databinding.FragmentIndexMineBindingImpl;
import com.caldatra.databinding.FragmentSearchLayoutBindingImpl;
import com.caldatra.databinding.FragmentFourthIndexBindingImpl;
import com.caldatra.databinding.FragmentFifthIndexBindingImpl;
import com.caldatra.databinding.FragmentSixFragmentBindingImpl;
import com.caldatra.databinding.FragmentSevenFragmentBindingImpl;
import com.caldatra.databinding.FragmentEightFragmentBindingImpl;
import com.caldatra.databinding.FragmentNineFragmentBindingImpl;
import com.caldatra.databinding.FragmentTenFragmentBindingImpl;
import com.caldatra.databinding.FragmentIndexDailyBindingImpl;
import com.caldatra.databinding.FragmentHomePageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's mapper (bindings of com.caldatra.databinding), in the shape of the library
 * modules' mappers: layout id to binding class, checked against the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 14 and are all positive. A result of 0 from INTERNAL_LAYOUT_ID_LOOKUP
   * can therefore only mean the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  private static final int LAYOUT_FRAGMENTGAMEFRAGMENT = 2;
  private static final int LAYOUT_FRAGMENTINDEXLAYOUT = 3;
  private static final int LAYOUT_FRAGMENTINDEXMINE = 4;
  private static final int LAYOUT_FRAGMENTSEARCHLAYOUT = 5;
  private static final int LAYOUT_FRAGMENTFOURTHINDEX = 6;
  private static final int LAYOUT_FRAGMENTFIFTHINDEX = 7;
  private static final int LAYOUT_FRAGMENTSIXFRAGMENT = 8;
  private static final int LAYOUT_FRAGMENTSEVENFRAGMENT = 9;
  private static final int LAYOUT_FRAGMENTEIGHTFRAGMENT = 10;
  private static final int LAYOUT_FRAGMENTNINEFRAGMENT = 11;
  private static final int LAYOUT_FRAGMENTTENFRAGMENT = 12;
  private static final int LAYOUT_FRAGMENTINDEXDAILY = 13;
  private static final int LAYOUT_FRAGMENTHOMEPAGE = 14;

  /**
   * Maps layout resource id to local id, with room for the 14 entries. SparseIntArray keeps int
   * keys unboxed and returns 0 for a missing key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each binding layout is registered once here, when the class is first initialised, before any
    // getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_fragment, LAYOUT_FRAGMENTGAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_index_layout, LAYOUT_FRAGMENTINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_index_mine, LAYOUT_FRAGMENTINDEXMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_layout, LAYOUT_FRAGMENTSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fourth_index, LAYOUT_FRAGMENTFOURTHINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fifth_index, LAYOUT_FRAGMENTFIFTHINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_six_fragment, LAYOUT_FRAGMENTSIXFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_seven_fragment, LAYOUT_FRAGMENTSEVENFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eight_fragment, LAYOUT_FRAGMENTEIGHTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nine_fragment, LAYOUT_FRAGMENTNINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ten_fragment, LAYOUT_FRAGMENTTENFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_index_daily, LAYOUT_FRAGMENTINDEXDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page, LAYOUT_FRAGMENTHOMEPAGE);
  }

  /**
   * Gets its result in three steps: it narrows layoutId to a local id, checks the root tag, and
   * then builds the matching binding. It returns null only when the layout is not this module's. A
   * known layout with a missing or wrong tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home_page gives 14, while a layout of another module gives 0
    // and falls through to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each known layout needs a tagged root view, since the tag is what the switch below
      // compares against. A view without one is rejected before any binding is built.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<name>_0". For local id 14, the tag
      // "layout/fragment_home_page_0" builds FragmentHomePageBindingImpl, and any other tag
      // throws.
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // Every case throws this same kind of error. The message names the layout and the tag
          // that was actually received.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTGAMEFRAGMENT: {
          if ("layout/fragment_game_fragment_0".equals(tag)) {
            return new FragmentGameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTINDEXLAYOUT: {
          if ("layout/fragment_index_layout_0".equals(tag)) {
            return new FragmentIndexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index_layout is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTINDEXMINE: {
          if ("layout/fragment_index_mine_0".equals(tag)) {
            return new FragmentIndexMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index_mine is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSEARCHLAYOUT: {
          if ("layout/fragment_search_layout_0".equals(tag)) {
            return new FragmentSearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_layout is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFOURTHINDEX: {
          if ("layout/fragment_fourth_index_0".equals(tag)) {
            return new FragmentFourthIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fourth_index is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFIFTHINDEX: {
          if ("layout/fragment_fifth_index_0".equals(tag)) {
            return new FragmentFifthIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fifth_index is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSIXFRAGMENT: {
          if ("layout/fragment_six_fragment_0".equals(tag)) {
            return new FragmentSixFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_six_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSEVENFRAGMENT: {
          if ("layout/fragment_seven_fragment_0".equals(tag)) {
            return new FragmentSevenFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_seven_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTEIGHTFRAGMENT: {
          if ("layout/fragment_eight_fragment_0".equals(tag)) {
            return new FragmentEightFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eight_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTNINEFRAGMENT: {
          if ("layout/fragment_nine_fragment_0".equals(tag)) {
            return new FragmentNineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nine_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTENFRAGMENT: {
          if ("layout/fragment_ten_fragment_0".equals(tag)) {
            return new FragmentTenFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ten_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTINDEXDAILY: {
          if ("layout/fragment_index_daily_0".equals(tag)) {
            return new FragmentIndexDailyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index_daily is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTHOMEPAGE: {
          if ("layout/fragment_home_page_0".equals(tag)) {
            return new FragmentHomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_page is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  /**
   * This overload is the one for layouts whose binding spans several root views. An empty or null
   * array gives null. A known layout whose first view lacks a tag throws. Every other input
   * returns null, so none of this module's layouts is bound from an array of roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * This is the inverse of the tag check in getDataBinder. For example, "layout/activity_main_0"
   * gives R.layout.activity_main.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag or an unknown tag both come back as 0, never as an exception.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only local id 0 is known, and it gives "_all". SparseArray.get returns null for every other
   * id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns exactly one dependency, the base adapters mapper, in a list sized for that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a static nested class, it is initialised only when convertBrIdToString first reads
   * sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the same 14 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. It is built only on the
   * first call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/fragment_game_fragment_0", R.layout.fragment_game_fragment);
      sKeys.put("layout/fragment_index_layout_0", R.layout.fragment_index_layout);
      sKeys.put("layout/fragment_index_mine_0", R.layout.fragment_index_mine);
      sKeys.put("layout/fragment_search_layout_0", R.layout.fragment_search_layout);
      sKeys.put("layout/fragment_fourth_index_0", R.layout.fragment_fourth_index);
      sKeys.put("layout/fragment_fifth_index_0", R.layout.fragment_fifth_index);
      sKeys.put("layout/fragment_six_fragment_0", R.layout.fragment_six_fragment);
      sKeys.put("layout/fragment_seven_fragment_0", R.layout.fragment_seven_fragment);
      sKeys.put("layout/fragment_eight_fragment_0", R.layout.fragment_eight_fragment);
      sKeys.put("layout/fragment_nine_fragment_0", R.layout.fragment_nine_fragment);
      sKeys.put("layout/fragment_ten_fragment_0", R.layout.fragment_ten_fragment);
      sKeys.put("layout/fragment_index_daily_0", R.layout.fragment_index_daily);
      sKeys.put("layout/fragment_home_page_0", R.layout.fragment_home_page);
    }
  }
}
