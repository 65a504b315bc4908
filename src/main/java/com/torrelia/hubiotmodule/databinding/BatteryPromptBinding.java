/*
 * Maps a 15-slot view tree onto the fields of its superclass and tracks a single dirty state. The
 * static sViewsWithIds table gives each layout id its slot in the array that
 * ViewDataBinding.mapBindings fills. The private constructor casts those slots into the argument
 * order of the superclass constructor. There are no variables and no observed fields, so
 * executeBindings only clears the dirty flags, and invalidateAll only marks the binding dirty and
 * schedules a rebind.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class BatteryPromptBinding extends LowBatterySettingActivityBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root ConstraintLayout, which has no entry here, and ids fill slots 1 to
        // 14. The size of 15 passed to mapBindings must therefore stay one more than the highest
        // slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.electricity_btn, 3);
        sViewsWithIds.put(R.id.batteryView, 4);
        sViewsWithIds.put(R.id.electricity_icon_iv, 5);
        sViewsWithIds.put(R.id.electricity_percentage, 6);
        sViewsWithIds.put(R.id.content_layout_view, 7);
        sViewsWithIds.put(R.id.battery_prompt, 8);
        sViewsWithIds.put(R.id.battery_prompt_tips1, 9);
        sViewsWithIds.put(R.id.battery_prompt_tips2, 10);
        sViewsWithIds.put(R.id.warm_tips_title, 11);
        sViewsWithIds.put(R.id.warm_tips_tips1, 12);
        sViewsWithIds.put(R.id.warm_tips_tips2, 13);
        sViewsWithIds.put(R.id.bottom_line, 14);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    
    public BatteryPromptBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BatteryPromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are cast by position. For example, slot 8 (battery_prompt) becomes the first
        // superclass parameter and slot 1 (recycler_view) the tenth. The 0 means this binding
        // observes no fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.torrelia.framwork.view.BatteryView) bindings[4]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        // initialize 组件
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root view's tag, which is how
        // DataBindingUtil.getBinding(root) finds it later.
        setRootTag(root);
        // invalidate（使绑定无效）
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
            // There is nothing to apply to the views. Clearing the flags is what makes
            // hasPendingBindings return false after a rebind.
            mDirtyFlags = 0;
        }
    }
}
