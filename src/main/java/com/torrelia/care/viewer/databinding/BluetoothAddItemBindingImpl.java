/*
 * Holds the views of a Bluetooth device list row and has no variables, so it never writes to a
 * view. The constructor fills a 13-slot array with the root and twelve id-mapped views, passes
 * them to the base class and then marks the binding dirty. The only dirty bit (0x1) is set by
 * invalidateAll and cleared by executeBindings. hasPendingBindings reports whether that bit is
 * still set.
 */
package com.torrelia.care.viewer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class BluetoothAddItemBindingImpl extends BluetoothAddItemBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, 1 to 12; slot 0 holds the root
        // layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_bluetooth_device_iv, 1);
        sViewsWithIds.put(R.id.device_name_layout, 2);
        sViewsWithIds.put(R.id.bluetooth_name, 3);
        sViewsWithIds.put(R.id.bluetooth_licsense, 4);
        sViewsWithIds.put(R.id.added_status_tv, 5);
        sViewsWithIds.put(R.id.right_more_btn_layout, 6);
        sViewsWithIds.put(R.id.edit_device_name, 7);
        sViewsWithIds.put(R.id.add_device_success_icon, 8);
        sViewsWithIds.put(R.id.add_device_faild_icon, 9);
        sViewsWithIds.put(R.id.add_device_btn, 10);
        sViewsWithIds.put(R.id.current_add_device_status, 11);
        sViewsWithIds.put(R.id.progressBar05_id, 12);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BluetoothAddItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 13 is one more than the highest slot index (12), so every mapped view and the root fit
        // in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BluetoothAddItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.torrelia.framwork.view.CountDownView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the single dirty bit and asks for a rebind, which replaces the all-ones starting
        // value of dirtyFlags.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this layout has, so executeBindings clears it and does nothing
            // else.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
