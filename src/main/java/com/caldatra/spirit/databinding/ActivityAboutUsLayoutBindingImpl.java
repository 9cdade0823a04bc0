/*
 * Builds the about-us screen binding by mapping every view of the inflated layout into an indexed
 * array, then handing the array entries to the parent constructor as typed fields. The layout
 * binds no expressions of its own, so most of the work keeps the included title bar binding in
 * step. Invalidation, pending checks, the lifecycle owner and execution are all forwarded to it. A
 * long dirty mask, guarded by synchronizing on this, records whether a rebind is due:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.caldatra.spirit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatra.spirit.R;

public class ActivityAboutUsLayoutBindingImpl extends ActivityAboutUsLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 21 matches the count given to mapBindings: slot 0 is the root, slot 1 is the
        // included title binding, and slots 2 to 20 are the views that have ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Declares that the view in slot 0 contains one include of common_title_collect_layout,
        // and that its binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_collect_layout"},
            new int[] {1},
            new int[] {com.caldatra.base.R.layout.common_title_collect_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a fixed array slot. For example, version_tv goes to slot 6, and
        // bindings[6] is passed as the last constructor argument, versionTv.
        sViewsWithIds.put(R.id.missview, 2);
        sViewsWithIds.put(R.id.leftIv, 3);
        sViewsWithIds.put(R.id.rightIv, 4);
        sViewsWithIds.put(R.id.image_view, 5);
        sViewsWithIds.put(R.id.version_tv, 6);
        sViewsWithIds.put(R.id.offical_btn, 7);
        sViewsWithIds.put(R.id.content_tv, 8);
        sViewsWithIds.put(R.id.text_switcher, 9);
        sViewsWithIds.put(R.id.setting_btn, 10);
        sViewsWithIds.put(R.id.permission_btn, 11);
        sViewsWithIds.put(R.id.feedback_btn, 12);
        sViewsWithIds.put(R.id.help_btn, 13);
        sViewsWithIds.put(R.id.update_btn, 14);
        sViewsWithIds.put(R.id.develop_tv, 15);
        sViewsWithIds.put(R.id.bottom_layout, 16);
        sViewsWithIds.put(R.id.user_agree, 17);
        sViewsWithIds.put(R.id.private_agree, 18);
        sViewsWithIds.put(R.id.copyright_tv, 19);
        sViewsWithIds.put(R.id.new_year_tv, 20);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // bit 0: included title binding changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public ActivityAboutUsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 21-entry array using the two tables above,
        // then this constructor delegates to the array-based one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityAboutUsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the included title binding is field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (com.caldatra.base.widget.color.ColorTextViewCircleBg) bindings[12]
            , (com.caldatra.base.widget.color.ColorTextViewCircleBg) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.roger.missview.library.MissView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (com.caldatra.base.widget.color.ColorTextViewCircleBg) bindings[7]
            , (com.caldatra.base.widget.color.ColorTextViewCircleBg) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (com.caldatra.base.widget.color.ColorTextViewCircleBg) bindings[10]
            , (android.widget.TextSwitcher) bindings[9]
            , (com.caldatra.base.databinding.CommonTitleCollectLayoutBinding) bindings[1]
            , (com.caldatra.base.widget.color.ColorTextViewCircleBg) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used to locate the root during mapping.
        this.rootLayout.setTag(null);
        // Links the included binding to this one, so it is executed through this binding instead
        // of scheduling its own rebinds.
        setContainedBinding(this.commonTitleCollect);
        // Tags the root view with this binding so the binding can be found later from the view.
        setRootTag(root);
        // Replaces the initial all-ones mask with a full-rebind request, so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask instead of ORing into it, which drops bit 0; the child is
                // invalidated directly below anyway.
                mDirtyFlags = 0x2L;
        }
        commonTitleCollect.invalidateAll();
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock that writers use; the child is checked
            // afterwards, outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitleCollect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that observable data in the title layout follows the same
        // lifecycle.
        commonTitleCollect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included title binding; any other id is reported as no
                // change.
                return onChangeCommonTitleCollect((com.caldatra.base.databinding.CommonTitleCollectLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCommonTitleCollect(com.caldatra.base.databinding.CommonTitleCollectLayoutBinding CommonTitleCollect, int fieldId) {
        // Only a whole-binding change sets bit 0 and returns true; any other field id leaves the
        // mask alone and returns false.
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
            // Clears every flag before running the child; since there are no expressions here,
            // executing the child is the only work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonTitleCollect);
    }
}
