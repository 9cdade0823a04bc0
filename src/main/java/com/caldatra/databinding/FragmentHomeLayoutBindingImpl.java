/*
 * Builds the concrete binding for a LinearLayoutCompat root holding a CalendarLayout, a
 * CalendarView and a GroupRecyclerView. The constructor finds the four views once through
 * mapBindings and hands the three children to the parent class, while the root is kept here as
 * mboundView0. Binding state is one dirty flag under this object's lock: invalidateAll sets it and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.caldatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatra.ink.R;
import com.caldatra.spirit.widget.group.GroupRecyclerView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class FragmentHomeLayoutBindingImpl extends FragmentHomeLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.calendarLayout, 1);
    sViewsWithIds.put(R.id.calendarView, 2);
    // Indices 1 to 3 are the children in the order the constructor casts them; index 0 is the
    // root, giving the size 4 passed to mapBindings.
    sViewsWithIds.put(R.id.recyclerView, 3);
  }

  @NonNull
  public final LinearLayoutCompat mboundView0;

  public long mDirtyFlags = 0xffffffffffffffffL;


  public FragmentHomeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public FragmentHomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CalendarLayout) bindings[1]
        , (CalendarView) bindings[2]
        , (GroupRecyclerView) bindings[3]
        );
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    // Clears the plain tag on the root before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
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
