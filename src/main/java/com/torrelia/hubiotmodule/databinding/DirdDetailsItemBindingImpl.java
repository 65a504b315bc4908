/*
 * Concrete binding for the detail list item. It finds the seven views with ids in the inflated
 * tree, hands them to the parent constructor and keeps the data variable. A dirty flag word
 * records whether a rebind is pending: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it. No view values are written during a rebind, so the binding only
 * supplies view references and stores the data reference.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;

import model.DetailModel;

public class DirdDetailsItemBindingImpl extends DirdDetailsItemBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts as -1, so every bit is set, but the constructor calls invalidateAll, which replaces
     * it with 0x2 before any rebind; reads and writes happen under the instance lock.
     */
    private long mDirtyFlags = -1L;

    @androidx.annotation.NonNull
    private final ConstraintLayout mRootView;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids
        // take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dird_name, 1);
        sViewsWithIds.put(R.id.similarity_tv, 2);
        sViewsWithIds.put(R.id.details_tv, 3);
        sViewsWithIds.put(R.id.item_group, 4);
        sViewsWithIds.put(R.id.warning_im, 5);
        sViewsWithIds.put(R.id.error_correction, 6);
        sViewsWithIds.put(R.id.warning_group, 7);
    }


    public DirdDetailsItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eight slots: the root at index 0 plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DirdDetailsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange never has work to do.
        // Arguments are chosen by slot, not by position; for example details_tv sits at slot 3 but
        // is passed first.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[6]
                , (Group) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (Group) bindings[7]
                , (AppCompatImageView) bindings[5]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the tag used while mapping, then setRootTag stores this binding on the root so it
        // can be found from that view later.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; any nonzero value makes hasPendingBindings report true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false, telling the caller the variable
        // was not handled.
        if (BR.data == variableId) {
            setData((DetailModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@androidx.annotation.Nullable DetailModel Data) {
        // Stores the reference only; no dirty bit is set and no rebind is requested here.
        this.data = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, which makes hasPendingBindings false again; no view is changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
