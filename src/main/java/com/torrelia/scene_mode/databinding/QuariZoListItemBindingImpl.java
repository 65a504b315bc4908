/*
 * Builds the item binding without binding any data. The constructor maps six views found by id,
 * plus the root, into a seven-slot array and reorders them into the base fields. The dirty-flag
 * methods keep the usual pass bookkeeping with a single bit, 0x1, for full invalidation.
 * executeBindings only clears that bit and no observable slots exist, so the item views keep
 * whatever values other code sets on them.
 */
package com.torrelia.scene_mode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.scene_mode.R;

public class QuariZoListItemBindingImpl extends QuariZoListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets its array index here: type name 1, name 2, status 3, arrow 4, group 5, add
        // item 6. The root is slot 0.
        sViewsWithIds.put(R.id.hub_iot_type_name, 1);
        sViewsWithIds.put(R.id.hub_iot_name, 2);
        sViewsWithIds.put(R.id.hub_iot_status, 3);
        sViewsWithIds.put(R.id.quarizo_item_arrow, 4);
        sViewsWithIds.put(R.id.item_group, 5);
        sViewsWithIds.put(R.id.add_quarizo_item, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public QuariZoListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one past the highest slot, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuariZoListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots. The reorder puts bindings[6] first as addQuariZoItem and
        // bindings[1] fourth as quariZoTypeName.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the other views were found by id.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set so the first pass runs and clears it.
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
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports every id as set and stores nothing, since the layout declares no variables
            // to hold.
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int mLocalFieldObsModified) {
        // With no registered slots, no field change can mark anything dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
