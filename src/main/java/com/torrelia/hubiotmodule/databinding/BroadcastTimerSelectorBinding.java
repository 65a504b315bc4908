/*
 * Locates 17 views, the root plus 16 found by id, with ViewDataBinding.mapBindings and hands 16 of
 * them to the abstract parent's constructor as its typed fields. The static id table fixes each
 * view's slot in the bindings array. The private constructor reorders those slots to match the
 * parent's parameter list. There is only one dirty bit and nothing is observed, so a rebind does
 * no view work beyond clearing the flag.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class BroadcastTimerSelectorBinding extends ActivityBroadcastTaskEditBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 16, with the root ConstraintLayout in slot 0, which matches the
        // count of 17 passed to mapBindings. Adding an id needs a new slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selector_timer_layout, 1);
        sViewsWithIds.put(R.id.start_time_layout, 2);
        sViewsWithIds.put(R.id.start_time_value, 3);
        sViewsWithIds.put(R.id.start_time_arrow, 4);
        sViewsWithIds.put(R.id.end_time_layout, 5);
        sViewsWithIds.put(R.id.end_time_value, 6);
        sViewsWithIds.put(R.id.end_time_arrow, 7);
        sViewsWithIds.put(R.id.repeat_layout, 8);
        sViewsWithIds.put(R.id.repeat_value, 9);
        sViewsWithIds.put(R.id.repeat_arrow, 10);
        sViewsWithIds.put(R.id.broadcast_content_layout, 11);
        sViewsWithIds.put(R.id.broadcast_content_value, 12);
        sViewsWithIds.put(R.id.broadcast_content_arrow, 13);
        sViewsWithIds.put(R.id.broadcast_interval_layout, 14);
        sViewsWithIds.put(R.id.broadcast_interval_type, 15);
        sViewsWithIds.put(R.id.broadcast_interval_arrow, 16);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;
    
    public BroadcastTimerSelectorBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BroadcastTimerSelectorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor, not the slot order. For example, the first
        // argument, contentArrow, comes from slot 13 (broadcast_content_arrow) and contentLayout
        // from slot 11 (broadcast_content_layout), while selectorTimerLayout comes from slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // initialize 组件
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag left from the layout. setRootTag then stores this binding on
        // the root, so DataBindingUtil.getBinding(root) returns this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidate（使绑定无效）
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; any nonzero value means a rebind is pending, and
                // requestRebind schedules the pass that runs executeBindings.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
