/*
 * Binds the firmware-update screen layout to an ActivityCheckFirmwareUpdata host and sends taps on
 * newVersionTv back to that host. The constructor maps the inflated views into a five-slot array
 * and hands four of them to the superclass. It also creates a ClickCallback, and invalidateAll
 * then schedules the first executeBindings pass, which installs that callback as the click
 * listener. A bit field guarded by the instance lock records pending work: 0x2 means a full rebind
 * and 0x1 means the host was replaced. A click reaches onClick2, which reads whatever host is set
 * at that moment.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityCheckFirmwareUpdata;

public class ActivityCheckFirmwareUpdataBinding2 extends ActivityCheckFirmwareUpdataBinding implements com.torrelia.hubiotmodule.generated.callback.ClickCallback.Listener {

    /**
     * No included sub-layouts, so mapBindings receives a null include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives view ids their slots in the bindings array. Slots 0 and 1 are the root and
     * newVersionTv, whose tags are cleared in the constructor, so only slots 2 to 4 need an id
     * lookup.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.welcome_to_update, 2);
        sViewsWithIds.put(R.id.please_follow_the_steps, 3);
        sViewsWithIds.put(R.id.download_status_img, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCheckFirmwareUpdataBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five entries, matching the indices 0 to 4 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityCheckFirmwareUpdataBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these two views.
        this.mboundView0.setTag(null);
        this.newVersionTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 1);
        // Must run after mCallback is created, because the rebind it schedules is what attaches
        // that listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags start with all bits set, so a new instance reports pending work until
            // executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped. That loses nothing,
            // because 0x2 alone triggers the only work executeBindings does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void onClick2(int sourceView, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // firmwareUpdata
        ActivityCheckFirmwareUpdata firmwareUpdata = this.firmwareUpdata;
        // firmwareUpdata != null
        boolean firmwareUpdataJavaLangObjectNull = false;

        // If no host has been set yet, the tap is ignored.
        firmwareUpdataJavaLangObjectNull = (firmwareUpdata != null);
        if (firmwareUpdataJavaLangObjectNull) {
            firmwareUpdata.onClick(callbackArg_0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (BR.firmwareUpdata == variableId) {
            setFirmwareUpdata((ActivityCheckFirmwareUpdata) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying the flags and clearing them under one lock means a flag set during the pass
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener. A pass with only 0x1 set, as after
        // setFirmwareUpdata, changes no views; this is enough because onClick2 reads the field at
        // click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.newVersionTv.setOnClickListener(mCallback);
        }
    }

    @Override
    public void setFirmwareUpdata(@Nullable ActivityCheckFirmwareUpdata FirmwareUpdata) {
        this.firmwareUpdata = FirmwareUpdata;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that the firmwareUpdata property changed, before the
        // rebind is requested.
        notifyPropertyChanged(BR.firmwareUpdata);
        super.requestRebind();
    }

}
