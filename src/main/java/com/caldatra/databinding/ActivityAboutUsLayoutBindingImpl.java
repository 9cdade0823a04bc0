/*
 * Data binding class for the about-us layout, which has a root ConstraintLayout, an included
 * common title binding and nineteen other views with IDs. mapBindings fills a 21-slot array from
 * the two tables, and the constructor passes each slot to the base class with a cast. The layout
 * binds no expressions, so rebinding only forwards to the included title binding. mDirtyFlags
 * records whether that work is pending.
 */
package com.caldatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAboutUsLayoutBindingImpl extends ActivityAboutUsLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 is the slot count: the root at 0, the included title at 1 and the ID views at 2
        // through 20.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // Slot 0 includes common_title_collect_layout, and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_collect_layout"},
            new int[] {1},
            new int[] {com.caldatra.ink.R.layout.common_title_collect_layout});
        // Maps each view ID to its slot; mapBindings puts the view it finds at that index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.caldatra.ink.R.id.leftIv, 2);
        sViewsWithIds.put(com.caldatra.ink.R.id.rightIv, 3);
        sViewsWithIds.put(com.caldatra.ink.R.id.image_view, 4);
        sViewsWithIds.put(com.caldatra.ink.R.id.version_tv, 5);
        sViewsWithIds.put(com.caldatra.ink.R.id.offical_btn, 6);
        sViewsWithIds.put(com.caldatra.ink.R.id.content_tv, 7);
        sViewsWithIds.put(com.caldatra.ink.R.id.text_switcher, 8);
        sViewsWithIds.put(com.caldatra.ink.R.id.setting_btn, 9);
        sViewsWithIds.put(com.caldatra.ink.R.id.permission_btn, 10);
        sViewsWithIds.put(com.caldatra.ink.R.id.feedback_btn, 11);
        sViewsWithIds.put(com.caldatra.ink.R.id.help_btn, 12);
        sViewsWithIds.put(com.caldatra.ink.R.id.different_btn, 13);
        sViewsWithIds.put(com.caldatra.ink.R.id.update_btn, 14);
        sViewsWithIds.put(com.caldatra.ink.R.id.develop_tv, 15);
        sViewsWithIds.put(com.caldatra.ink.R.id.bottom_layout, 16);
        sViewsWithIds.put(com.caldatra.ink.R.id.user_agree, 17);
        sViewsWithIds.put(com.caldatra.ink.R.id.private_agree, 18);
        sViewsWithIds.put(com.caldatra.ink.R.id.copyright_tv, 19);
        sViewsWithIds.put(com.caldatra.ink.R.id.new_year_tv, 20);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAboutUsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityAboutUsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the included title binding, which matches
        // localFieldId 0 in onFieldChange. Each slot is cast to the type the base class expects,
        // so if a view's class changes in the layout, construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (com.caldatra.base.widget.color.ColorTextViewCircleBg) bindings[13]
            , (com.caldatra.base.widget.color.ColorTextViewCircleBg) bindings[11]
            , (com.caldatra.base.widget.color.ColorTextViewCircleBg) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (com.caldatra.base.widget.color.ColorTextViewCircleBg) bindings[6]
            , (com.caldatra.base.widget.color.ColorTextViewCircleBg) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (com.caldatra.base.widget.color.ColorTextViewCircleBg) bindings[9]
            , (android.widget.TextSwitcher) bindings[8]
            , (com.caldatra.base.databinding.CommonTitleCollectLayoutBinding) bindings[1]
            , (com.caldatra.base.widget.color.ColorTextViewCircleBg) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout gave the root view; setRootTag then links this binding to
        // root.
        this.mboundView0.setTag(null);
        // Registers the title binding as a child, so its rebind requests go through this binding.
        setContainedBinding(this.commonTitle);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call replaces that
        // with 0x2 so the first pass covers everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag, and the title binding is invalidated too so
                // that both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are handled here; any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included title binding observes the same lifecycle.
        commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonTitle((com.caldatra.base.databinding.CommonTitleCollectLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCommonTitle(com.caldatra.base.databinding.CommonTitleCollectLayoutBinding CommonTitle, int fieldId) {
        // 0 即 BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks the title binding as changed; returning true tells the base
                    // class that a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before binding, so a change that arrives during
            // the pass sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Only the included title binding has bindings to run.
        executeBindingsOn(commonTitle);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonTitle
        flag 1 (0x2L): null
        flag mapping end*/
}
