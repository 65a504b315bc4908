/*
 * Holds a configuration screen made of a root RelativeLayout and two included child bindings, one
 * from other_device_config_main and one from doorbell_device_config_main, and forwards each
 * data-binding lifecycle call to both children. A long bit set, dirtyFlags, records pending work:
 * 0x1 when the doorbell child reports field 0, 0x2 for the other child, and 0x4 from
 * invalidateAll. hasPendingBindings reads these bits before asking each child. executeBindings
 * clears the bits and runs both children; setVariable stores nothing.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class DeviceConfigPanelBinding extends DeviceConfigMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the parent holding the include tags, and the parallel name, slot and
        // layout arrays send other_device_config_main to slot 1 and doorbell_device_config_main to
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String []{"other_device_config_main", "doorbell_device_config_main"},
                new int[]{1, 2}, new int[]{R.layout.other_device_config_main, R.layout.doorbell_device_config_main});
        // No views are looked up by id; every slot comes from the include table.
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    public DeviceConfigPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 3-slot array, which the private constructor
        // unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceConfigPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two cases in onFieldChange; the slot casts must agree
        // with the include order in the static block.
        super(bindingComponent, root, 2
                , (DoorbellDeviceConfigBinding) bindings[2]
                , (OtherDeviceConfigMainBinding) bindings[1]
        );
        // Links the child to this binding as its container, so the child's rebind requests pass
        // through here.
        setContainedBinding(doorbellDeviceConfig);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Mapping is done, so the tag on the root layout is cleared.
        this.rootLayout.setTag(null);
        setContainedBinding(otherDeviceConfig);
        setRootTag(root);
        // Runs after both children are registered, because it invalidates each of them and
        // schedules the first pass.
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        otherDeviceConfig.setLifecycleOwner(lifecycleOwner);
        doorbellDeviceConfig.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the lock; the children are asked after it, other first then
        // doorbell, and the first pending one ends the check.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (otherDeviceConfig.hasPendingBindings()) {
            return true;
        }
        if (doorbellDeviceConfig.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so child bits already set are replaced by the single 0x4
            // bit; the children are invalidated separately.
            dirtyFlags = 4;
        }
        otherDeviceConfig.invalidateAll();
        doorbellDeviceConfig.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the doorbell child and 1 the other child; e.g. a report (0, field 0)
        // with flags at 4 ORs in 0x1 and leaves 5, while any other local id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeDoorbellConfigMain((DoorbellDeviceConfigBinding) object, fieldId);
            }
            case 1: {
                return onChangeOtherConfigMain((OtherDeviceConfigMainBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeDoorbellConfigMain(DoorbellDeviceConfigBinding DoorbellConfigMain, int fieldId) {
        // Only field id 0 marks this binding dirty; other field ids return false and leave the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtherConfigMain(OtherDeviceConfigMainBinding OtherConfigMain, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Bits are cleared before the children run, so a change reported during the pass sets
            // a fresh bit that stays pending; the bits are not read here, and both children
            // execute every time.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(otherDeviceConfig);
        ViewDataBinding.executeBindingsOn(doorbellDeviceConfig);
    }
}
