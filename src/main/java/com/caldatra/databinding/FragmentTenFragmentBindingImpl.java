/*
 * Binds a fragment layout of six views that has no data variables. A static table gives five child
 * view ids slots 1 to 5 of the bindings array, with slot 0 holding the root ConstraintLayout. The
 * second constructor casts each slot into the superclass fields. A single dirty flag drives the
 * rebind cycle: construction calls invalidateAll, which sets the flag and requests a rebind, and
 * executeBindings only clears it, so hasPendingBindings stays true until that pass runs.
 */
package com.caldatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldatra.ink.R;

public class FragmentTenFragmentBindingImpl extends FragmentTenFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The number paired with each id is its index in the bindings array and must match the
        // cast order in the constructor; for example, big_bg lands in slot 1 and is passed as the
        // first ImageView.
        sViewsWithIds.put(R.id.big_bg, 1);
        sViewsWithIds.put(R.id.middle_bg, 2);
        sViewsWithIds.put(R.id.small_bg, 3);
        sViewsWithIds.put(R.id.center_bg, 4);
        sViewsWithIds.put(R.id.text_switcher, 5);
    }

    public FragmentTenFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 6 covers the root at index 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentTenFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextSwitcher) bindings[5]
            );
        // The root's tag is cleared and then set by setRootTag so that the root view maps back to
        // this binding.
        this.rootView.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the binding pass only resets the flag, which makes
            // hasPendingBindings return false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
