/*
 * Concrete binding for the alarm item layout that wires its four views into the base class and
 * keeps dirty-bit bookkeeping. setItem and setViewModel store their references, and
 * executeBindings only clears the pending flags, so the views keep whatever the layout or other
 * code puts in them. The bit layout is 0x1 for the item, 0x2 for the view model and 0x4 for a full
 * invalidate, and onFieldChange maps a whole-object change on slot 0 to bit 0x1.
 */
package com.torrelia.scene_mode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.scene_mode.BR;
import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.viewModel.ProtectionViewModel;
import protection.ProtectionItem;

public class ProtectionAlarmItemBindingImpl extends ProtectionAlarmItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 come from view ids, and slot 0 is the root. Example: R.id.iot_name lands in
        // bindings[3], which the constructor passes as iotName.
        sViewsWithIds.put(R.id.open_type, 1);
        sViewsWithIds.put(R.id.iot_type_name, 2);
        sViewsWithIds.put(R.id.iot_name, 3);
    }

    public ProtectionAlarmItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the highest slot index, 3, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProtectionAlarmItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observable slot, typed for the item. The array is reordered into the base
        // parameter order 3, 2, 1, 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Only the root's tag is cleared; the other three views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the first pass with bit 0x4 set.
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
            // Replaces pending bits with 0x4 rather than OR-ing it in.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave both variables untouched and return false.
        if (BR.item == variableId) {
            setItem((protection.ProtectionItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.torrelia.scene_mode.viewModel.ProtectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ProtectionItem Item) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, and
        // setViewModel below does the same.
        this.mItem = Item;
    }
    @Override
    public void setViewModel(@Nullable ProtectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit, including the all-ones start value, so hasPendingBindings
            // returns false after the first pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int mLocalFieldObsModified) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((protection.ProtectionItem) _localFieldObj, mLocalFieldObsModified);
        }
        return false;
    }
    private boolean onChangeItem(protection.ProtectionItem Item, int fieldId) {
        // Only BR._all sets bit 0x1 and returns true to request a rebind; other field ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
