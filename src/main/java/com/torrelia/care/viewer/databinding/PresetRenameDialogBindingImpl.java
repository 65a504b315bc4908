/*
 * Concrete binding for preset_rename_dialog_layout. The constructor maps the inflated tree into
 * eight slots, casts each slot to the type its field expects and passes them to the base
 * constructor. The layout declares no variables, so setVariable stores nothing and executeBindings
 * only clears flags. invalidateAll and hasPendingBindings track a single dirty bit.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class PresetRenameDialogBindingImpl extends PresetRenameDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Guarded by this object's lock. After construction it holds bit 1 until executeBindings
     * clears it.
     */
    private long dirtyFlags;

    static {
        // Slot 0 is the root and the seven ids fill slots 1 to 7, which is why mapBindings is
        // asked for 8.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.edit_name_et, 1);
        sparseIntArray.put(R.id.rename_tv, 2);
        sparseIntArray.put(R.id.rename_determine_tv, 3);
        sparseIntArray.put(R.id.line1, 4);
        // This id comes from com.torrelia.care.R rather than the viewer's R. Slot 5 becomes
        // lineDivider, and slot 4 (line1) becomes line1Divider.
        sparseIntArray.put(com.torrelia.care.R.id.line, 5);
        sparseIntArray.put(R.id.clear_name, 6);
        sparseIntArray.put(R.id.rename_cancel_tv, 7);
    }

    public PresetRenameDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 8 must stay above the highest slot in sViewsWithIds, because the private
        // constructor reads objArr[7].
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings runs.
        synchronized (this) {
            long j = this.dirtyFlags;
            if (j != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for every id without storing obj, since this layout has no variables.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Only clears the flags, because no view here is bound to data.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private PresetRenameDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Worked example: slot 6 (clear_name) becomes clearNameIv, slot 1 (edit_name_et) becomes
        // nameEdit, slot 7 (rename_cancel_tv) becomes renameCancelTv, slot 3 becomes
        // renameDetermineTv and slot 2 becomes renameTv.
        super(bindingComponent, view, 0, (AppCompatImageView) objArr[6], (EditText) objArr[1], (View) objArr[5], (View) objArr[4], (AppCompatTextView) objArr[7], (TextView) objArr[3], (TextView) objArr[2]);
        // The value -1 marks every bit. invalidateAll below narrows it to bit 1 and requests the
        // first rebind.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        // Clears the tag data binding placed on the root. setRootTag then records this binding on
        // view for DataBindingUtil.getBinding.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
