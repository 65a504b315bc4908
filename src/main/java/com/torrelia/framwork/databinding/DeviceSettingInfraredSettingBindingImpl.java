/*
 * Finds the views of device_setting_infrared_setting and passes them to
 * DeviceSettingInfraredSettingBinding. There are no variables or observed fields, so mDirtyFlags
 * is the only state: invalidateAll sets it and requests a rebind, and executeBindings just clears
 * it.
 */
package com.torrelia.framwork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.R;

public class DeviceSettingInfraredSettingBindingImpl extends DeviceSettingInfraredSettingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout linearLayout;
    private long mDirtyFlags;

    static {
        // Maps thirteen ids to slots 1 to 13 of the array that mapBindings fills. Slot 0 holds the
        // root LinearLayout, hence the size of 14 below.
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.textView9, 2);
        sViewsWithIds.put(R.id.view2, 3);
        sViewsWithIds.put(R.id.view14, 4);
        sViewsWithIds.put(R.id.ir_close_10, 5);
        sViewsWithIds.put(R.id.ir_auto, 6);
        sViewsWithIds.put(R.id.ir_cancel_btn, 7);
        sViewsWithIds.put(R.id.textView10, 8);
        sViewsWithIds.put(R.id.textView16, 9);
        sViewsWithIds.put(R.id.ir_close_10_iv, 10);
        sViewsWithIds.put(R.id.textView11, 11);
        sViewsWithIds.put(R.id.textView17, 12);
        sViewsWithIds.put(R.id.ir_auto_iv, 13);
    }

    public DeviceSettingInfraredSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id returns true and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    private DeviceSettingInfraredSettingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order: slot 6 (ir_auto)
        // becomes topDivider, slot 13 (ir_auto_iv) becomes iconImage, slot 7 (ir_cancel_btn)
        // becomes button and slot 2 (textView9) becomes footerText.
        super(bindingComponent, view, 0, (View) bindings[6], (ImageView) bindings[13], (Button) bindings[7], (View) bindings[5], (ImageView) bindings[10], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[2], (View) bindings[1], (View) bindings[4], (View) bindings[3]);
        // invalidateAll below overwrites this with 1.
        this.mDirtyFlags = -1;
        this.linearLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has found the view.
        this.linearLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(view);
        invalidateAll();
    }
}
