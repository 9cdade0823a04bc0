/*
 * Builds the concrete binding for the page with a ConstraintLayout root, a LinearLayoutCompat, two
 * TextViews and a ViewPager. The constructor collects the five views with mapBindings, casts them
 * by array index into the parent's fields, clears the root's tag, records the binding on the root
 * and marks everything dirty. With no variables or bound expressions, the rest only manages the
 * dirty flag that invalidateAll, hasPendingBindings and executeBindings share under this object's
 * lock.
 */
package com.caldatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.caldatra.ink.R;

public class FragmentHomePageBindingImpl extends FragmentHomePageBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 1);
    sViewsWithIds.put(R.id.type_1, 2);
    sViewsWithIds.put(R.id.type_2, 3);
    // Each ID maps to the array slot cast in the constructor: tab_layout to 1, type_1 to 2, type_2
    // to 3 and view_pager to 4, with slot 0 left for the root, so mapBindings gets a size of 5.
    sViewsWithIds.put(R.id.view_pager, 4);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;


  public FragmentHomePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public FragmentHomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (LinearLayoutCompat) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ViewPager) bindings[4]
        );
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object udo) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
