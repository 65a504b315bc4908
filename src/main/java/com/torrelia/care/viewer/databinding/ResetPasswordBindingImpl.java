/*
 * Finds the views of a layout that has no variables and no included layouts, and passes eight of
 * them to NewQrAddMainBinding. Its only state is a one-bit dirty flag, which invalidateAll sets
 * and executeBindings clears, so the binding reports pending work just until the first pass.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ResetPasswordBindingImpl extends NewQrAddMainBinding     {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final ConstraintLayout mRootLayout;

    static {
        // There are no included layouts, so mapBindings gets no include table.
        sIncludes = null;

        // Eight views are found by resource id and fill slots 1 to 8; slot 0 holds the root
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.reset_img_layout, 1);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.reset_img, 2);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.reset_tips1, 3);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.reset2_img_layout, 4);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.reset2_img, 5);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.reset_tips2, 6);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.checkbox, 7);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.next_btn, 8);
    }
    
    
    public ResetPasswordBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots are needed: the root plus the eight views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.torrelia.framwork.view.RoundCheckBox) bindings[7]
            , (android.widget.Button) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has placed the root in slot 0.
        this.mRootLayout.setTag(null);
        setRootTag(root);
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
                // 0x1 is the only bit this binding uses; it marks a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        // With no expressions to apply, a pass only zeroes the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
