/*
 * Binds a tab-and-pager fragment layout that has no data variables. The static id table sends the
 * tab container, three tab labels and the pager to slots 1 to 5 of the bindings array, and the
 * root ConstraintLayout takes slot 0. The second constructor casts those slots in that order into
 * the superclass fields. Rebinding is tracked by one dirty flag: the constructor's invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without touching any view.
 */
package com.caldatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldatra.ink.R;

public class FragmentThirdLayoutBindingImpl extends FragmentThirdLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index here must line up with a cast position below; type_1, type_2 and type_3
        // occupy slots 2 to 4 and are all cast to ColorTextViewBg.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.type_1, 2);
        sViewsWithIds.put(R.id.type_2, 3);
        sViewsWithIds.put(R.id.type_3, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    public FragmentThirdLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 6, one slot for the root plus five for the ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentThirdLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 argument is the count of observable fields the binding watches, which here is
        // none, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.caldatra.base.widget.color.ColorTextViewBg) bindings[2]
            , (com.caldatra.base.widget.color.ColorTextViewBg) bindings[3]
            , (com.caldatra.base.widget.color.ColorTextViewBg) bindings[4]
            , (com.caldatra.base.viewpager.NormalViewPager) bindings[5]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        // Requesting a rebind at the end of construction schedules the first, empty binding pass.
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
        // Any variable id is answered with true although nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
