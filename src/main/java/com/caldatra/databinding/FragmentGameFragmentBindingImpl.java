/*
 * Builds the concrete binding for the layout that holds a RecyclerView in a ConstraintLayout root,
 * finding both views once in the constructor. The layout has no variables or bound expressions, so
 * binding work comes down to one dirty flag guarded by this object's lock: invalidateAll raises it
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * set.
 */
package com.caldatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatra.ink.R;

public class FragmentGameFragmentBindingImpl extends FragmentGameFragmentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Index 1 of the array from mapBindings is the RecyclerView and index 0 is the root, which is
    // why the array size passed below is 2.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 1 and executeBindings
   * drops it to 0, so hasPendingBindings reads true, true, then false.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;


  public FragmentGameFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public FragmentGameFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (ConstraintLayout) bindings[0]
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
    // Accepts any variable id without storing a value, since nothing here reads one.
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
