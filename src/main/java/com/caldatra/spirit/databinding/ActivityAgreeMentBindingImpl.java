/*
 * Builds the agreement screen binding. mapBindings collects three entries (the root, the included
 * black title bar and one text view), and the constructor passes the typed views to the parent. No
 * expressions are bound here, so invalidation, pending checks, the lifecycle owner and execution
 * all pass through to the title binding. The dirty mask is locked on this; invalidateAll sets it
 * to 0x2 and executeBindings resets it to zero.
 */
package com.caldatra.spirit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatra.spirit.R;

public class ActivityAgreeMentBindingImpl extends ActivityAgreeMentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the included title binding, and 2 is textView.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_black_layout"},
            new int[] {1},
            new int[] {com.caldatra.base.R.layout.common_title_black_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView, 2);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // bit 0: included title binding changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public ActivityAgreeMentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityAgreeMentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow slot order 2 then 1; the 1 before them is the single observed
        // field, the title binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.caldatra.base.databinding.CommonTitleBlackLayoutBinding) bindings[1]
            );
        // The root ConstraintLayout sits in slot 0 and is kept in a field declared in this class.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the title binding so its work runs inside this binding's executeBindings.
        setContainedBinding(this.commonTitleBlack);
        setRootTag(root);
        // Starts with a full rebind pending, which replaces the initial -1 mask with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        commonTitleBlack.invalidateAll();
        // Only queues a rebind; the actual view update happens in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with a clear mask, a pending change inside the title layout still counts as
        // pending.
        if (commonTitleBlack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title layout on the same lifecycle owner as this screen.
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
        // BR._all means the title binding changed as a whole; that sets bit 0 and returns true,
        // while other ids return false.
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
        // Runs the title binding's pending work after the mask has been cleared.
        executeBindingsOn(commonTitleBlack);
    }
}
