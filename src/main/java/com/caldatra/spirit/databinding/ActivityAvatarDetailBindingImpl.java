/*
 * Builds the avatar detail screen binding: a SmartRefreshLayout wrapping a RecyclerView, topped by
 * an included black title bar. mapBindings fills four slots. The refresh layout, the list and the
 * title binding go to the superclass, while the outer ConstraintLayout in slot 0 is kept in a
 * field declared here. There are no bound expressions, so the code tracks a dirty mask under a
 * lock on this and routes invalidation, the lifecycle owner and execution to the title binding.
 */
package com.caldatra.spirit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatra.spirit.R;

public class ActivityAvatarDetailBindingImpl extends ActivityAvatarDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_black_layout"},
            new int[] {1},
            new int[] {com.caldatra.base.R.layout.common_title_black_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with the id root lands in slot 2 and is the SmartRefreshLayout, not the outer
        // layout in slot 0.
        sViewsWithIds.put(R.id.root, 2);
        // rv goes to slot 3 and is passed on as the RecyclerView.
        sViewsWithIds.put(R.id.rv, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // bit 0: included title binding changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public ActivityAvatarDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityAvatarDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments come from slots 2, 3 and 1; slot 0 is handled separately below, because it
        // is stored in this class.
        super(bindingComponent, root, 1
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.caldatra.base.databinding.CommonTitleBlackLayoutBinding) bindings[1]
            );
        // The outer ConstraintLayout from slot 0 is the view that fills the inflated root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.commonTitleBlack);
        // Tags the root view so this binding can be retrieved from it.
        setRootTag(root);
        // Sets the mask to 0x2 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        commonTitleBlack.invalidateAll();
        // Defers the work until the scheduled executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Falls back to the title binding's own pending state when this mask is zero.
        if (commonTitleBlack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Shares this screen's lifecycle owner with the included title layout.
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
        // A BR._all change on the title binding sets bit 0 and returns true; any other id returns
        // false.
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
            mDirtyFlags = 0;
        }
        // Executes the title binding's pending work, which is the only binding step this class
        // performs.
        executeBindingsOn(commonTitleBlack);
    }
}
