/*
 * Wraps an already-inflated sub-device list item. It locates seven child views by id, hands them
 * to the superclass in its parameter order, and keeps the root constraint layout privately. No
 * values are bound, so the flag field only records whether a rebind request is still pending
 * between invalidateAll and executeBindings.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class DeviceItemBinding extends com.torrelia.hubiotmodule.databinding.SubDeviceItemBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sObservables = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 7 and the root takes slot 0, which is why mapBindings is asked for 8
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.device_state_ll, 1);
        sViewsWithIds.put(R.id.device_status_icon, 2);
        sViewsWithIds.put(R.id.sub_device_name, 3);
        sViewsWithIds.put(R.id.device_screenshot, 4);
        sViewsWithIds.put(R.id.back_see_layout, 5);
        sViewsWithIds.put(R.id.alarm_message_layout, 6);
        sViewsWithIds.put(R.id.setting_layout, 7);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DeviceItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Resolves all views in one pass over the tree before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sObservables, sViewsWithIds));
    }
    private DeviceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 6 (alarm_message_layout) is passed first
        // and slot 3 (sub_device_name) last. Slot 1 (device_state_ll) is cast only to View, so any
        // view type is accepted there.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag left on the root from inflation before setRootTag links this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts a rebind cycle. Because the initial field value is all ones, a pending rebind is
        // already reported before this call.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // The only flag is replaced, not OR-ed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without keeping the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the update only resets the flags under the lock.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
