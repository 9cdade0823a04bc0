/*
 * Builds the avatar screen binding, which carries a TabLayout and a ViewPager2 beneath an included
 * collect-style title bar. mapBindings fills four slots, and all of them, including the root, go
 * to the superclass constructor as typed fields. This class binds no expressions itself. It keeps
 * a lock-guarded dirty mask and passes invalidation, pending checks, the lifecycle owner and
 * execution on to the title binding.
 */
package com.caldatra.spirit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatra.spirit.R;

public class ActivityAvatarBindingImpl extends ActivityAvatarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: root at 0, title binding at 1, tabs at 2 and view_pager at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_collect_layout"},
            new int[] {1},
            new int[] {com.caldatra.base.R.layout.common_title_collect_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    // bit 0: included title binding changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public ActivityAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is slots 0, 2, 1 and 3; for example, R.id.view_pager maps to slot 3,
        // which is the last argument, cast to ViewPager2.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.caldatra.base.databinding.CommonTitleCollectLayoutBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // The root comes from the superclass, which received bindings[0] above; its mapping tag is
        // cleared here.
        this.rootLayout.setTag(null);
        setContainedBinding(this.commonTitleCollect);
        setRootTag(root);
        // Leaves bit 1 set, so the first executeBindings pass will run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with the full-rebind flag.
                mDirtyFlags = 0x2L;
        }
        commonTitleCollect.invalidateAll();
        // Queues executeBindings rather than running it straight away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title binding is consulted only when this mask is already zero.
        if (commonTitleCollect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title layout the same lifecycle owner as this screen.
        commonTitleCollect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonTitleCollect((com.caldatra.base.databinding.CommonTitleCollectLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCommonTitleCollect(com.caldatra.base.databinding.CommonTitleCollectLayoutBinding CommonTitleCollect, int fieldId) {
        // Only BR._all sets bit 0 and returns true; other field ids return false.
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
            // Clears the mask under the lock before executing the title binding outside it.
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonTitleCollect);
    }
}
