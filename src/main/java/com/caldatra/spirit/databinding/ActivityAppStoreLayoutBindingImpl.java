/*
 * Builds the app store screen binding around a RecyclerView and an included black title bar.
 * mapBindings fills three slots. The root is a ColorConstraintLayout that is passed to the
 * superclass, so no root field is declared here. Because no expressions are bound, the class only
 * tracks a dirty mask under a lock on this, and forwards invalidation, the lifecycle owner and
 * execution to the title binding.
 */
package com.caldatra.spirit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatra.spirit.R;

public class ActivityAppStoreLayoutBindingImpl extends ActivityAppStoreLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the title binding at 1 and recyclerView at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_black_layout"},
            new int[] {1},
            new int[] {com.caldatra.base.R.layout.common_title_black_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The recyclerView id maps to slot 2, which becomes the first view argument below.
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    // bit 0: included title binding changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public ActivityAppStoreLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityAppStoreLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments come from slots 2, 0 and 1 in that order, so the root is handed to the
        // superclass along with the other views.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.caldatra.base.widget.color.ColorConstraintLayout) bindings[0]
            , (com.caldatra.base.databinding.CommonTitleBlackLayoutBinding) bindings[1]
            );
        // rootLayout is inherited rather than declared here; its tag is cleared once mapping no
        // longer needs it.
        this.rootLayout.setTag(null);
        setContainedBinding(this.commonTitleBlack);
        setRootTag(root);
        // Marks a full rebind as pending, so the first pass also executes the title binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 requests a full rebind regardless of which bits were set before.
                mDirtyFlags = 0x2L;
        }
        commonTitleBlack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts, even when this mask is zero.
        if (commonTitleBlack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is kept; every id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included layout observes with the same lifecycle.
        commonTitleBlack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonTitleBlack((com.caldatra.base.databinding.CommonTitleBlackLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCommonTitleBlack(com.caldatra.base.databinding.CommonTitleBlackLayoutBinding CommonTitleBlack, int fieldId) {
        // Any change id other than BR._all is ignored and returns false.
        if (fieldId == com.caldatra.spirit.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the mask first, then executes the included binding, which is the only binding
            // work this class has.
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonTitleBlack);
    }
}
